/*
 * ErrorDispatch calls onError with each error it builds.
 */
package encoder;

/** Told of encoder errors. */
public interface ErrorSink {
    void onError(ErrorInfo error);
}
