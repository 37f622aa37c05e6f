package K5;

import java.util.concurrent.CompletableFuture;

/** A future completed by j with a value or by k with a failure. */
public class SettableFuture extends CompletableFuture<Object> {
    public boolean j(Object value) {
        return complete(value);
    }

    public boolean k(Throwable failure) {
        return completeExceptionally(failure);
    }
}
