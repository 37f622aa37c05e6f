/*
 * Holds a camera's characteristics, its zoom control, the capture result listeners and two request
 * values: a session update counter and the AF trigger. Listeners are added and removed under the
 * object's lock. MeteringControl sets afTrigger and calls updateSessionConfig, and FocusListener
 * compares the counter with the id it was created for.
 */
package camera2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import java.util.LinkedHashSet;
import java.util.Set;

/** The camera's repeating request settings and the listeners of its capture results. */
public final class Camera2Control {
    public interface ResultListener {
        /** Returns true once the listener is done and can be removed. */
        boolean onCaptureResult(TotalCaptureResult result);
    }

    public static final class ZoomControl {
        public final CropRegionProvider cropProvider;

        public ZoomControl(CropRegionProvider cropProvider) {
            this.cropProvider = cropProvider;
        }
    }

    public final CameraCharacteristics characteristics;
    public final ZoomControl zoomControl;
    /**
     * Keeps insertion order and holds no duplicates, so adding the same listener twice leaves one
     * entry in its first position.
     */
    public final Set<ResultListener> listeners = new LinkedHashSet<>();
    public long sessionUpdateId;
    public int afTrigger;

    public Camera2Control(CameraCharacteristics characteristics, ZoomControl zoomControl) {
        this.characteristics = characteristics;
        this.zoomControl = zoomControl;
    }

    public synchronized void addCaptureListener(ResultListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeCaptureListener(ResultListener listener) {
        listeners.remove(listener);
    }

    /** Rebuilds the repeating request; returns the id the results of the new one carry. */
    public synchronized long updateSessionConfig() {
        // Pre-increment, so the first call returns 1 and each later call returns a value greater
        // than any before it.
        return ++sessionUpdateId;
    }

    /** The preferred AF mode when supported, else continuous picture, auto, or off. */
    public int supportedAfMode(int preferred) {
        // Example: modes [0, 1, 4] with preferred 3 return 4, and modes [0, 1] return 1. A null
        // array or [0] returns 0. The preferred value wins wherever it sits in the array.
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes == null) return 0;
        int best = 0;
        for (int mode : modes) {
            if (mode == preferred) return preferred;
            if (mode == 4) best = 4;
            else if (mode == 1 && best == 0) best = 1;
        }
        return best;
    }
}
