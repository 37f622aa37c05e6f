package J;

/** A future already holding its value. */
public final class ImmediateFuture {
    public final Object value;

    public ImmediateFuture(Object value) {
        this.value = value;
    }
}
