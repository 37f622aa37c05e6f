package D;

/** A captured image as the app's capture callback receives it. */
public interface CapturedImage {
}
