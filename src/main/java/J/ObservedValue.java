/*
 * An immutable wrapper for a single value delivered to observers.
 */
package J;

/** A value as an observable hands it to its observers. */
public final class ObservedValue {
    public final Object value;

    public ObservedValue(Object value) {
        this.value = value;
    }
}
