package V0;

import android.util.Log;

/** Logging. */
public final class j_2 {
    private j_2() {
    }

    /** Logs an error. */
    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
