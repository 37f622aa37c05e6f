/*
 * Bridges ResultFuture to callbacks: addCallback registers a listener that unwraps the future's
 * outcome into onSuccess or onFailure, and protect builds a separate PendingFuture that mirrors
 * the source through that same path.
 */
package futureutil;

import async.ResultCallback;
import async.ResultFuture;
import futures.PendingFuture;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureUtils {
    /** Runs the callback on the executor once the future is done. */
    public static void addCallback(ResultFuture future, ResultCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                // Called from the listener, so the future is already done and get returns at once
                // instead of blocking.
                value = future.get();
            } catch (ExecutionException e) {
                // The cause is passed on, not the ExecutionException wrapper; a cancelled or
                // interrupted get passes its own exception instead.
                callback.onFailure(e.getCause());
                return;
            } catch (CancellationException | InterruptedException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /** A view of the future whose cancellation does not reach the future itself. */
    public static ResultFuture protect(ResultFuture future) {
        PendingFuture view = new PendingFuture();
        addCallback(future, new ResultCallback() {
            public void onSuccess(Object result) {
                view.complete(result);
            }

            public void onFailure(Throwable error) {
                view.completeExceptionally(error);
            }
        }, Runnable::run);
        return view;
    }
}
