/*
 * Immutable snapshot of an observable: either a value or the error it holds in its place.
 */
package observable;

/** An observable's current value, or the error it holds instead. */
public final class StateValue {
    public final Object value;
    public final Throwable error;

    public StateValue(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
