/*
 * The state is volatile, so any thread reads the value most recently set.
 */
package D;

/** Holds the latest state of a capture session. */
public class CaptureSessionStateHolder {
    public volatile CaptureSessionState state;

    public void setState(CaptureSessionState state) {
        this.state = state;
    }
}
