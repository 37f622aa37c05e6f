package J;

import android.util.Log;

import app.tasks.TaskRunnable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A surface whose termination future e is completed by d. n counts the surfaces not yet
 * terminated, m those in use; when e completes (kind 19 of TaskRunnable) n goes down and is
 * reported, while a failed termination logs the stack of the surface's creation.
 */
public class DeferrableSurface {
    public static final AtomicInteger m = new AtomicInteger(0);
    public static final AtomicInteger n = new AtomicInteger(0);

    public final Object a = new Object();
    public int b;
    public boolean c;
    public final m0.FutureCompleter d = new m0.FutureCompleter();
    public final m0.CompleterFuture e = d.d;

    public DeferrableSurface() {
        e(n.incrementAndGet(), m.get(), "Surface created");
        String stack = Log.getStackTraceString(new Exception());
        e.addListener(new TaskRunnable(this, 19, stack), Runnable::run);
    }

    public void e(int total, int used, String action) {
        Log.d("DeferrableSurface", action + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
