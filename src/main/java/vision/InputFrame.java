/*
 * Wraps either a bitmap or a camera image, with the other left null, and stores a format code read
 * from the image.
 */
package vision;

import android.graphics.Bitmap;
import android.media.Image;

/** An image handed to the recognizer: a bitmap (format -1) or a camera image in an ImageFormat. */
public final class InputFrame {
    public final int format;
    public final Bitmap bitmap;
    public final Image image;

    public InputFrame(Bitmap bitmap) {
        this.format = -1;
        this.bitmap = bitmap;
        this.image = null;
    }

    public InputFrame(Image image) {
        this.format = image.getFormat();
        this.bitmap = null;
        this.image = image;
    }

    public Image.Plane[] getPlanes() {
        // A bitmap frame has no planes, so null is returned for it.
        return image == null ? null : image.getPlanes();
    }
}
