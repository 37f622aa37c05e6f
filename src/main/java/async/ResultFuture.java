package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that runs listeners on an executor once it is done. */
public interface ResultFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
