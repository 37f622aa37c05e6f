/*
 * Creates a pending future, hands its completer to the resolver, and stores the label the resolver
 * returns as the completer's tag.
 */
package util;

import futures.Completer;
import futures.PendingFuture;

/** Makes a future whose completer is handed to a resolver. */
public final class FutureAdapter {
    public interface Resolver {
        /** Keeps the completer and returns a label for the pending operation. */
        Object attachCompleter(Completer completer) throws Exception;
    }

    public static PendingFuture create(Resolver resolver) {
        PendingFuture future = new PendingFuture();
        Completer completer = new Completer(future);
        try {
            completer.tag = resolver.attachCompleter(completer);
        } catch (Exception e) {
            // An exception from the resolver fails the future instead of propagating, so create
            // itself never throws it.
            future.completeExceptionally(e);
        }
        return future;
    }
}
