package l5;

/**
 * Marks a completion listener that does nothing.
 */
public interface a_2 {
}
