package app.media;

import android.os.Looper;

public final class ThreadChecker {
    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
