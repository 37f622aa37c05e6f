/*
 * Pairs a future with the only object meant to settle it; the first successful set or setException
 * decides the outcome, and later calls return false.
 */
package m0;

/** Settles the future that was made together with it (tag is the label its resolver gave). */
public class FutureCompleter {
    /**
     * Opaque label stored alongside the future; nothing here reads it.
     */
    public Object tag;
    /**
     * Made together with the completer, so holding one completer always means holding the same
     * future.
     */
    public CompleterFuture future = new CompleterFuture();

    /** Completes the future with value; false when it was already settled. */
    public boolean set(Object value) {
        return future.complete(value);
    }

    /** Fails the future with error; false when it was already settled. */
    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
