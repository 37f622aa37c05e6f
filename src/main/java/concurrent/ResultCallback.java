/*
 * Callers get either the value or the failure through these two methods.
 */
package concurrent;

/**
 * Completion of a future: its value, or the failure it ended with.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    void onSurfaceUpdateFailed(Throwable throwable);
}
