/*
 * A checked exception; MeteringControl.cancel fails a still pending focus request with it.
 */
package camera;

/** A camera control operation that was cancelled or could not run. */
public final class OperationException extends Exception {
    public OperationException(String message) {
        super(message);
    }
}
