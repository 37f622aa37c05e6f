package q;

/** An entry of {@link f_2}: key V, value W, next X, previous Y. */
public final class c_2 {
    public final Object V;
    public final Object W;
    public c_2 X;
    public c_2 Y;

    public c_2(Object key, Object value) {
        V = key;
        W = value;
    }
}
