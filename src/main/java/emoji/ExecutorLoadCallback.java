/*
 * Forwards the outcome of a font load to another callback and then shuts the loading
 * ThreadPoolExecutor down, so the executor accepts no further tasks after the first outcome.
 */
package emoji;

import helpers.LoadCallback;
import java.util.concurrent.ThreadPoolExecutor;

/** Passes the outcome on, then shuts the loading executor down. */
public final class ExecutorLoadCallback extends LoadCallback {
    private final LoadCallback delegate;
    private final ThreadPoolExecutor executor;

    public ExecutorLoadCallback(LoadCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object font) {
        try {
            delegate.onLoaded(font);
        } finally {
            // In finally, so the executor is shut down even when the delegate throws; the
            // exception still reaches the caller.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            delegate.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
