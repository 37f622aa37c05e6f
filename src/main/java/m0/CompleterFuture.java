/*
 * Adapts a CompletableFuture to the Listenable interface, so callers can attach plain runnables
 * that fire on an executor after the future settles.
 */
package m0;

import app.listenable.Listenable;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** The future a completer settles; each listener runs on its executor once it is done. */
public class CompleterFuture extends CompletableFuture<Object> implements Listenable {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Runs on both value and exception outcomes; if the future is already done, the listener
        // is dispatched to the executor right away.
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
