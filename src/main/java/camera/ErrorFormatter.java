/*
 * Packs an error into a fixed-size list of three elements in code, message, details order, with
 * null elements kept as null.
 */
package camera;

import java.util.Arrays;
import java.util.List;

public final class ErrorFormatter {
    /** An error as the Dart side reads it: [code, message, details]. */
    public static List<Object> format(String code, String message, Object details) {
        return Arrays.asList(code, message, details);
    }
}
