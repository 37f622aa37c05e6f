/*
 * Small helpers that join two strings.
 */
package core;

/**
 * String joining for messages and cache keys.
 */
public final class StringJoin {
    private StringJoin() {
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // Returns everything in the builder, so a builder already holding "x:" with "a" and "b"
        // gives "x:ab".
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }
}
