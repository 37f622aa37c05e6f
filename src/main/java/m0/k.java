package m0;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The future a completer ({@link h_2}) resolves; V is its completer, W the future that holds the outcome. */
public class k implements Future<Object> {
    public final WeakReference<h_2> V;
    public final g_2 W = new g_2();

    public k(h_2 completer) {
        V = new WeakReference<>(completer);
    }

    public void addListener(Runnable listener, Executor executor) {
        W.addListener(listener, executor);
    }

    // Cancelling from outside also drops the completer's hold on this future.
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        h_2 completer = V.get();
        boolean cancelled = W.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null) {
            completer.d = null;
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return W.isCancelled();
    }

    @Override
    public boolean isDone() {
        return W.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return W.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return W.get(timeout, unit);
    }
}
