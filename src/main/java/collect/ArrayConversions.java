package collect;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Conversions from arrays to lists.
 */
public final class ArrayConversions {

    private ArrayConversions() {
    }

    /**
     * Copies the array into a new, modifiable list in the same order.
     */
    public static <T> ArrayList<T> toArrayList(T[] array) {
        // Arrays.asList is fixed-size, so its result is copied into an ArrayList. A null array
        // throws NullPointerException.
        return new ArrayList<>(Arrays.asList(array));
    }
}
