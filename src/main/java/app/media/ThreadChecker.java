/*
 * Compares the current thread with the main looper's thread to tell whether code is running on the
 * main thread.
 */
package app.media;

import android.os.Looper;

public final class ThreadChecker {
    /** True on the main thread (Looper.isCurrentThread() would need API 23; the app starts at 21). */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
