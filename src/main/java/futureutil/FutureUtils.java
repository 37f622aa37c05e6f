package futureutil;

import async.ResultFuture;
import futures.PendingFuture;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureUtils {
    public interface FutureCallback {
        void onSuccess(Object result);

        void onFailure(Throwable error);
    }

    /** Runs the callback on the executor once the future is done. */
    public static void addCallback(ResultFuture future, FutureCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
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
        addCallback(future, new FutureCallback() {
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
