package format;

/**
 * String building helpers.
 */
public final class ErrorFormatter {

    private ErrorFormatter() {
    }

    /** prefix + index + suffix, e.g. "frame_3.jpeg". */
    public static String format(int index, String prefix, String suffix) {
        return prefix + index + suffix;
    }
}
