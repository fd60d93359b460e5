package androidx.fragment.app;

/**
 * A contract's answer given at once, without starting an activity.
 */
public final class m_2 {
    public final Object value;

    public m_2(Object value) {
        this.value = value;
    }
}
