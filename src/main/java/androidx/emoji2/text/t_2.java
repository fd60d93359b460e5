package androidx.emoji2.text;

/**
 * A value that NoOpCompleteListener accepts and ignores.
 */
public final class t_2 {
}
