package text;

/**
 * Small string-building helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    // Appends text and then one character, and returns the whole builder's text.
    public static String appendAndBuild(StringBuilder builder, String text, char last) {
        // The builder keeps the appended text, so a builder reused across calls keeps growing.
        builder.append(text);
        builder.append(last);
        return builder.toString();
    }
}
