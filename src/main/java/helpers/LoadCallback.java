/*
 * Two abstract hooks to which the outcome of a font load is delivered.
 */
package helpers;

/** Told when the emoji font has loaded or failed. */
public abstract class LoadCallback {
    public abstract void onLoaded(Object font);

    public abstract void onFailed(Throwable error);
}
