/*
 * Binds a completer to the future that it will settle.
 */
package futures;

import m0.FutureCompleter;

/** Completes its future once, with a value or an error; later calls have no effect. */
public class Completer extends FutureCompleter {
    public Completer(PendingFuture future) {
        // The future is stored in the field inherited from FutureCompleter.
        this.future = future;
    }
}
