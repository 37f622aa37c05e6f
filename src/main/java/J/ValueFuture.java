/*
 * Holds its value from construction, so there is nothing to wait for.
 */
package J;

/** A future already holding its value. */
public final class ValueFuture {
    public final Object value;

    public ValueFuture(Object value) {
        this.value = value;
    }
}
