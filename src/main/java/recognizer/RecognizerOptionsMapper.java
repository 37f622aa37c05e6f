/*
 * Formats options for logs with String.valueOf, so null becomes "null".
 */
package recognizer;

/** The recognizer options as the log shows them. */
public final class RecognizerOptionsMapper {
    private RecognizerOptionsMapper() {
    }

    public static Object toLogOptions(Object options) {
        return String.valueOf(options);
    }
}
