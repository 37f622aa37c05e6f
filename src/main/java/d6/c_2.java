package d6;

/** Completer of the future W. */
public final class c_2 {
    public final Object W;

    public c_2(Object future) {
        W = future;
    }
}
