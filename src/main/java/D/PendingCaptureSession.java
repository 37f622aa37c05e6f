package D;

/** A capture session handed to a state holder once it is set up. */
public class PendingCaptureSession {
}
