/*
 * Lifecycle of a VideoEncoderSession, which starts NOT_INITIALIZED and ends RELEASED.
 */
package recorder;

public enum EncoderState {
    NOT_INITIALIZED,
    INITIALIZING,
    PENDING_RELEASE,
    READY,
    RELEASED
}
