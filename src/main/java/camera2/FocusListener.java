/*
 * Completes a MeteringControl's focus request from capture results once the control's session
 * update counter reaches this listener's id. Returning true lets the caller drop it.
 */
package camera2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** Waits for the AF state of a focus request and completes it. */
public final class FocusListener implements Camera2Control.ResultListener {
    private final MeteringControl control;
    private final boolean autoMode;
    private final long sessionUpdateId;

    public FocusListener(MeteringControl control, boolean autoMode, long sessionUpdateId) {
        this.control = control;
        this.autoMode = autoMode;
        this.sessionUpdateId = sessionUpdateId;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        // Until the counter reaches this listener's id, results are ignored, and returning false
        // keeps the listener registered.
        if (control.cameraControl.sessionUpdateId < sessionUpdateId) return false;
        Integer state = result.get(CaptureResult.CONTROL_AF_STATE);
        // The AF state matters only in auto mode with focus still pending. FOCUSED_LOCKED records
        // success and NOT_FOCUSED_LOCKED records failure; any other or absent state waits for a
        // later result. In every other case focus completes with the outcome already stored.
        if (control.focusPending && autoMode) {
            if (state == null) return false;
            if (state != CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED && state != CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) return false;
            control.focusSucceeded = state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED;
        }
        control.completeFocus(control.focusSucceeded);
        return true;
    }
}
