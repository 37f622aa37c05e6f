/*
 * Holds one frame's bytes by reference, with no copy, along with its width and height; all three
 * are fixed once constructed.
 */
package camera;

/** One frame of the camera preview: its bytes in the preview format (NV21) and its size. */
public class PreviewFrame {
    public final byte[] data;
    public final int width;
    public final int height;

    public PreviewFrame(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
