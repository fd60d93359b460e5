package collect;

import java.util.Collections;
import java.util.Map;

/**
 * The shared empty map, handed out where a result has no entries.
 */
public final class EmptyMapHolder {
    /** Read-only; raw so that it can stand for a map of any key and value type. */
    @SuppressWarnings("rawtypes")
    public static final Map EMPTY = Collections.emptyMap();

    /**
     * There are no instances; use EMPTY. Putting into EMPTY throws UnsupportedOperationException.
     */
    private EmptyMapHolder() {
    }
}
