/*
 * The lifecycle states a capture session moves through, from opening to released.
 */
package D;

/** The states of a capture session. */
public enum CaptureSessionState {
    OPENING, OPENED, CLOSED, RELEASED
}
