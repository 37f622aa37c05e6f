package J;

/** An observable whose value never changes: V holds it. */
public final class ConstantObservable {
    public final ImmediateFuture V;

    public ConstantObservable(Object value) {
        V = new ImmediateFuture(value);
    }
}
