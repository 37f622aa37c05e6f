/*
 * Keeps the single picture request whose images it processes.
 */
package I;

/** Processes the images of the picture request. */
public class PictureProcessor {
    public final PictureRequest request;

    public PictureProcessor(PictureRequest request) {
        this.request = request;
    }
}
