package J;

/** A future already holding its value W. */
public final class c0_2 {
    public final Object W;

    public c0_2(Object value) {
        W = value;
    }
}
