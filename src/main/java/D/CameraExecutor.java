/*
 * Runs camera work on one pool thread, so submitted tasks execute one at a time in the order they
 * were submitted. The queue is unbounded, so queue capacity never causes a rejection, and calls to
 * execute are serialised on lock.
 */
package D;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Executor of camera work: one thread, used under the lock. */
public class CameraExecutor implements Executor {
    public final Object lock = new Object();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> new Thread(r, "CameraX-core_camera"));

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            executor.execute(command);
        }
    }
}
