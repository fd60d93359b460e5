package androidx.fragment.app;

/**
 * An activity's fragment manager.
 */
public final class v0_2 {
    public final FragmentManager manager;

    public v0_2(FragmentManager manager) {
        this.manager = manager;
    }
}
