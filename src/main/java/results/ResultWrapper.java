/*
 * Posts a success value to the main looper, so the wrapped Flutter result gets it on the UI thread
 * whatever thread calls success.
 */
package results;

import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskRunnable;

import io.flutter.plugin.common.MethodChannel;

/** Hands a method call's success to the wrapped result on the main thread. */
public class ResultWrapper {
    public final Object result;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ResultWrapper(MethodChannel.Result result) {
        this.result = result;
    }

    public void success(Object value) {
        // Returns at once; TaskRunnable delivers the value later, when the main thread runs it.
        handler.post(new TaskRunnable(this, 1, value));
    }
}
