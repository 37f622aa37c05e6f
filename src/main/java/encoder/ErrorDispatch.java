/*
 * A Runnable that builds an ErrorInfo with no cause and hands it to the sink; type 1 reads "Codec
 * error" and any other type reads "Unknown error".
 */
package encoder;

/** Reports an encoder error of the given type (1: codec error) to the sink. */
public final class ErrorDispatch implements Runnable {
    private final ErrorSink sink;
    private final int type;

    public ErrorDispatch(ErrorSink sink, int type) {
        this.sink = sink;
        this.type = type;
    }

    @Override
    public void run() {
        sink.onError(new ErrorInfo(type == 1 ? "Codec error" : "Unknown error", null));
    }
}
