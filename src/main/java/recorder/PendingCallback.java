/*
 * Receives the new Surface once a surface update completes.
 */
package recorder;

import android.view.Surface;

/** Waits for the surface of a surface update. */
public interface PendingCallback {
    void onSurfaceUpdated(Surface surface);
}
