/*
 * Completes a CompletableFuture; only the first setResult counts, and later calls leave that
 * result in place.
 */
package completion;

import java.util.concurrent.CompletableFuture;

/** Completes its task with a result. */
public final class TaskCompleter {
    public final CompletableFuture<Object> task = new CompletableFuture<>();

    public void setResult(Object result) {
        task.complete(result);
    }
}
