package D;

/** Holds the latest state (b) of a capture session. */
public class CaptureSessionStateHolder {
    public volatile CaptureSessionState b;

    public void a(CaptureSessionState state) {
        b = state;
    }
}
