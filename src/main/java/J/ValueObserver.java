/*
 * Receives either new values or a failure from an observed value.
 */
package J;

/** Observer of an observable value: onNewData gets each new value, onError a failure. */
public interface ValueObserver {
    void onError(Throwable error);

    void onNewData(Object value);
}
