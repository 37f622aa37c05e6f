/*
 * Supplies a single crop rectangle; Camera2Control.ZoomControl holds the instance it uses.
 */
package camera2;

import android.graphics.Rect;

/** The sensor region the current zoom crops to. */
public interface CropRegionProvider {
    Rect cropRegion();
}
