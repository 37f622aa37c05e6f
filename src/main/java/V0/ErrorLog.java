/*
 * Sends error messages to the Android log at error priority and does nothing else.
 */
package V0;

import android.util.Log;

/** Logging. */
public final class ErrorLog {
    private ErrorLog() {
    }

    /** Logs an error. */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
