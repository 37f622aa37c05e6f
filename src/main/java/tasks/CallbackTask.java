/*
 * A Runnable that reports a StateValue to a ResultCallback when run, choosing between its error
 * and its value.
 */
package tasks;

import base.ResultCallback;
import observable.StateValue;

/** Hands a state value (or its error) to a callback. */
public final class CallbackTask implements Runnable {
    private final ResultCallback callback;
    private final StateValue value;

    public CallbackTask(ResultCallback callback, int kind, StateValue value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        // A non-null error wins: onNewData is called only when error is null, even if a value is
        // present.
        if (value.error != null) callback.onError(value.error);
        else callback.onNewData(value.value);
    }
}
