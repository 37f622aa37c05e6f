/*
 * Holds the capture session state callback given at construction and no other state.
 */
package session;

import android.hardware.camera2.CameraCaptureSession;

/** Forwards session callbacks to the app's state callback. */
public final class SurfacePreparer {
    public final CameraCaptureSession.StateCallback callback;

    public SurfacePreparer(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
