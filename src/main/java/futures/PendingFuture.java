package futures;

import async.ResultFuture;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A future completed later through its {@link Completer}. */
public class PendingFuture<V> extends CompletableFuture<V> implements ResultFuture<V> {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
