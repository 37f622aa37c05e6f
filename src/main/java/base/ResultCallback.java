/*
 * Untyped observer with one method for values and one for errors.
 */
package base;

/** Observer of an observable's values. */
public interface ResultCallback {
    void onNewData(Object value);

    void onError(Throwable error);
}
