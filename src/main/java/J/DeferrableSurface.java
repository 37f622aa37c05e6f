/*
 * Counts live surfaces across the process and ties the end of each surface to a termination
 * future. Creating a surface raises the shared total and logs it. The listener added here runs
 * when terminationCompleter settles the future. lock, useCount and closed hold each instance's use
 * state.
 */
package J;

import android.util.Log;

import app.tasks.TaskRunnable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A surface whose termination future is completed by its completer. TOTAL_COUNT counts the
 * surfaces not yet terminated, USED_COUNT those in use; when the future completes (kind 19 of
 * TaskRunnable) TOTAL_COUNT goes down and is reported, while a failed termination logs the stack of the surface's creation.
 */
public class DeferrableSurface {
    public static final AtomicInteger USED_COUNT = new AtomicInteger(0);
    public static final AtomicInteger TOTAL_COUNT = new AtomicInteger(0);

    public final Object lock = new Object();
    public int useCount;
    public boolean closed;
    public final m0.FutureCompleter terminationCompleter = new m0.FutureCompleter();
    public final m0.CompleterFuture terminationFuture = terminationCompleter.future;

    public DeferrableSurface() {
        logCounts(TOTAL_COUNT.incrementAndGet(), USED_COUNT.get(), "Surface created");
        // The trace is captured now, while this thread's stack still shows who created the
        // surface. The new Exception is only used for its trace text and is not thrown.
        String stack = Log.getStackTraceString(new Exception());
        // Using Runnable::run as the executor runs the listener on the calling thread, with no
        // hand-off to another thread.
        terminationFuture.addListener(new TaskRunnable(this, 19, stack), Runnable::run);
    }

    public void logCounts(int total, int used, String action) {
        Log.d("DeferrableSurface", action + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
