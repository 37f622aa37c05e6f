/*
 * Pairs the executor and the save callback holder that a picture request reports to. Both are
 * fixed at construction and never replaced.
 */
package I;

import capture.SaveCallbackHolder;

import java.util.concurrent.Executor;

/** Where a picture request's results go: the app's callback holder, called on the executor. */
public class PictureOutput {
    public final Executor executor;
    public final SaveCallbackHolder callback;

    public PictureOutput(Executor executor, SaveCallbackHolder callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
