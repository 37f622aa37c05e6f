/*
 * Runs tasks one after another over any executor: tasks go into a FIFO queue, and at most one
 * drain loop is handed to the delegate at a time, running queued tasks until the queue is empty.
 */
package executors;

import android.util.Log;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs tasks one at a time, in the order given, on the delegate executor. */
public final class SequentialExecutor implements Executor {
    private final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * Guarded by the queue lock; true from when a drain is handed to the delegate until that drain
     * finds the queue empty.
     */
    private boolean running;

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // A drain that is already pending or running will pick this task up, so no second
            // drain is submitted.
            if (running) return;
            running = true;
        }
        // Submitted outside the lock, so other threads calling execute are not blocked by the
        // delegate.
        delegate.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
                // Clearing running under the same lock as the empty poll means a concurrent
                // execute either sees running true and its task is polled by this loop, or sees
                // false and starts a new drain.
                if (task == null) {
                    running = false;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.e("SequentialExecutor", "Exception while executing runnable " + task, e);
            }
        }
    }
}
