/*
 * Concatenation helpers; a null argument becomes the text null, as Java string concatenation does.
 */
package format;

/**
 * String building helpers.
 */
public final class Strings {

    private Strings() {
    }

    /** prefix + index + suffix, e.g. "frame_3.jpeg". */
    public static String format(int index, String prefix, String suffix) {
        return prefix + index + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String wrap(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    /** Appends a and b to the builder and gives its text. */
    public static String appendTwo(StringBuilder builder, String a, String b) {
        // The builder keeps its earlier content, so the result is all it holds and not just a and
        // b; e.g. a builder holding x gives xab.
        return builder.append(a).append(b).toString();
    }

    public static String appendNumber(StringBuilder builder, int number) {
        // The builder is changed too: a builder holding id= and number 5 gives id=5.
        return builder.append(number).toString();
    }

    /** A builder holding a then b. */
    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
