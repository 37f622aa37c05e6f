package J;

/** An observable whose value never changes. */
public final class ConstantObservable {
    public final ImmediateFuture future;

    public ConstantObservable(Object value) {
        future = new ImmediateFuture(value);
    }
}
