package I;

import capture.SaveCallbackHolder;

import java.util.concurrent.Executor;

/** Where a picture request's results go: the app's callback holder (d), called on executor c. */
public class PictureOutput {
    public final Executor c;
    public final SaveCallbackHolder d;

    public PictureOutput(Executor executor, SaveCallbackHolder callback) {
        c = executor;
        d = callback;
    }
}
