package Z2;

/** A capture task handed to a state holder once it is set up. */
public class PendingCaptureTask {
}
