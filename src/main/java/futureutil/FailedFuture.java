/*
 * Already failed when it is constructed, so listeners added later see the error.
 */
package futureutil;

import futures.PendingFuture;

/** A future that has already failed. */
public final class FailedFuture extends PendingFuture {
    public FailedFuture(int kind, Throwable error) {
        completeExceptionally(error);
    }
}
