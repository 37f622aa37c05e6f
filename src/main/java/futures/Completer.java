package futures;

/** Completes its future once, with a value or an error; later calls have no effect. */
public class Completer<V> {
    public final PendingFuture<V> future;

    public Completer(PendingFuture<V> future) {
        this.future = future;
    }

    public boolean set(V value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
