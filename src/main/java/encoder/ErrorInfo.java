/*
 * A checked exception type whose message and cause pass straight to Exception.
 */
package encoder;

/** An encoder error: a message and its cause. */
public final class ErrorInfo extends Exception {
    public ErrorInfo(String message, Throwable cause) {
        super(message, cause);
    }
}
