package d6;

import java.util.concurrent.Future;

/** Completer of the future W. */
public final class c_2 {
    public final Future<Object> W;

    public c_2(Future<Object> future) {
        W = future;
    }
}
