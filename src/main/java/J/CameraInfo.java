package J;

import androidx.lifecycle.LiveData;

/** Information about a camera; u is its state as live data. */
public interface CameraInfo {
    LiveData u();
}
