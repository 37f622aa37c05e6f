/*
 * Thin wrappers over android.util.Log at the debug and error levels; tags are passed through
 * unchanged.
 */
package log;

import android.util.Log;

/**
 * Camera logging by tag.
 */
public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
