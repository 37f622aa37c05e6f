/*
 * A single-method contract for registering a completion listener together with the executor that
 * runs it.
 */
package app.listenable;

import java.util.concurrent.Executor;

/** A future whose listeners run on their executors once it is done. */
public interface Listenable {
    void addListener(Runnable listener, Executor executor);
}
