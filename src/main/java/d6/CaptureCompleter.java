package d6;

import java.util.concurrent.Future;

/** Completer of the future W. */
public final class CaptureCompleter {
    public final Future<Object> W;

    public CaptureCompleter(Future<Object> future) {
        W = future;
    }
}
