package iterables;

import java.util.Collection;

/**
 * Size hints for iterables.
 */
public final class IterableSizes {

    private IterableSizes() {
    }

    /**
     * The size of a collection; for any other iterable, whose size is not known without walking
     * it, the given default.
     */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // Only a Collection reports its size, so an empty list gives 0 and not the default.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
