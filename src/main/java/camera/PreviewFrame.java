package camera;

/** One frame of the camera preview. */
public class PreviewFrame {
}
