package m0;

/**
 * The response listener of listeners.PrefWriter under this name.
 */
public final class b_2 extends listeners.PrefWriter {
    public b_2(Object target, int kind) {
        super(target, kind);
    }
}
