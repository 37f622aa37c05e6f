package I;

/** Processes the images of the picture request h. */
public class PictureProcessor {
    public final PictureRequest h;

    public PictureProcessor(PictureRequest request) {
        h = request;
    }
}
