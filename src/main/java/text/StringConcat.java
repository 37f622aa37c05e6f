/*
 * Concatenates string parts in a single StringBuilder pass.
 */
package text;

/** String joining without separators. */
public final class StringConcat {
    private StringConcat() {
    }

    /** Joins the parts in order; a null part is written as "null". */
    public static String concat(String... parts) {
        // With no parts the result has length zero.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
