/*
 * Wraps the fixed value in a ValueFuture once, at construction.
 */
package J;

/** An observable whose value never changes. */
public final class ConstantObservable {
    public final ValueFuture future;

    public ConstantObservable(Object value) {
        future = new ValueFuture(value);
    }
}
