/*
 * Passes image loading straight to the OCR utility loader with the same arguments; it holds no
 * state and cannot be instantiated.
 */
package resource;

import android.graphics.drawable.Drawable;

/** The configured image (Base64 first, then the path), as ocrutil.DrawableLoader loads it. */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable load(int defaultId, String base64, String path) {
        return ocrutil.DrawableLoader.loadDrawable(defaultId, base64, path);
    }
}
