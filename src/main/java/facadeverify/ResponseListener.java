/*
 * Both methods take the same four arguments in the same order, so extra and requestId tie a reply
 * to its request.
 */
package facadeverify;

/**
 * Receives the outcome of a request to the verification server: the status code, the body (or
 * the error message), the request's extra object and the request id.
 */
public interface ResponseListener {
    void onSuccess(int code, String body, Object extra, String requestId);

    void onError(int code, String message, Object extra, String requestId);
}
