/*
 * Generic callback with one method for a success value and one for a failure throwable.
 */
package async;

/** Told how an asynchronous operation ended. */
public interface ResultCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
