/*
 * Both methods return true only for the call that settles the future. Later calls return false and
 * leave the first outcome in place.
 */
package K5;

import java.util.concurrent.CompletableFuture;

/** A future completed by set with a value or by setException with a failure. */
public class SettableFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable failure) {
        return completeExceptionally(failure);
    }
}
