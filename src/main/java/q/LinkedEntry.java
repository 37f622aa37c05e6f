package q;

/** An entry of {@link LinkedMap}: key V, value W, next X, previous Y. */
public final class LinkedEntry {
    public final Object V;
    public final Object W;
    public LinkedEntry X;
    public LinkedEntry Y;

    public LinkedEntry(Object key, Object value) {
        V = key;
        W = value;
    }
}
