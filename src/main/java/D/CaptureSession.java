package D;

/** A capture session; c closes it (a tells it is closed). */
public class CaptureSession {
    public volatile boolean a;

    public void c() {
        a = true;
    }
}
