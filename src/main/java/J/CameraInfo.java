/*
 * Exposes a camera's state as live data for observers to follow.
 */
package J;

import androidx.lifecycle.LiveData;

/** Information about a camera, with its state as live data. */
public interface CameraInfo {
    LiveData getCameraState();
}
