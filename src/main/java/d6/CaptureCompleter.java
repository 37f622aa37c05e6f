/*
 * Keeps a reference to the future it is meant to complete.
 */
package d6;

import java.util.concurrent.Future;

/** Completer of the future. */
public final class CaptureCompleter {
    public final Future<Object> future;

    public CaptureCompleter(Future<Object> future) {
        this.future = future;
    }
}
