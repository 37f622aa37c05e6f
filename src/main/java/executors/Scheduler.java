/*
 * Turns Handler posting into a cancellable Future: each task is wrapped in a FutureTask that is
 * posted with a delay, and cancelling that future also removes the pending post.
 */
package executors;

import android.os.Handler;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Schedules tasks on a handler's thread; cancelling a task takes it off the handler. */
public final class Scheduler {
    private final Handler handler;

    public Scheduler(Handler handler) {
        this.handler = handler;
    }

    public Future<?> schedule(Runnable task, long delay, TimeUnit unit) {
        // The future's result is always null; cancel first removes the queued post from the
        // handler, then marks the FutureTask cancelled.
        FutureTask<Object> future = new FutureTask<Object>(task, null) {
            @Override
            public boolean cancel(boolean interrupt) {
                handler.removeCallbacks(this);
                return super.cancel(interrupt);
            }
        };
        // toMillis truncates, so a delay of 1500 microseconds is posted after 1 ms.
        handler.postDelayed(future, unit.toMillis(delay));
        return future;
    }
}
