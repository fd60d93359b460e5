package enums;

/**
 * Enum constants stored as ints: 0 stands for null and a constant's value is its ordinal + 1.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            // Like calling ordinal() on a null enum.
            throw new NullPointerException();
        }
        // For example, a stored 3 gives ordinal 2.
        return value - 1;
    }
}
