package util;

/**
 * Small string-building helpers.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * Appends both parts to the builder and returns its whole text.
     */
    public static String build(StringBuilder builder, String first, String second) {
        // Both parts stay in the builder, so reusing it adds up text.
        return builder.append(first).append(second).toString();
    }
}
