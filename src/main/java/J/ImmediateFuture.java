package J;

/** A future already holding its value W. */
public final class ImmediateFuture {
    public final Object W;

    public ImmediateFuture(Object value) {
        W = value;
    }
}
