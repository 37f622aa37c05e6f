/*
 * Keeps the AF, AE and AWB regions and the state of the one pending focus request, which this
 * class shares with FocusListener and FocusTimeoutTask. toRectangles turns normalised points into
 * regions. completeFocus ends the pending request with a result. cancel fails the request, drops
 * the timers and the listener, clears the regions and resets the AF trigger. Both paths null the
 * completer right after setting it, so it is set at most once.
 */
package camera2;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;
import camera.MeteringPoints;
import camera.OperationException;
import executors.Scheduler;
import futures.Completer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

/** Focus and metering of a camera: the AF/AE/AWB regions and the pending focus request. */
public final class MeteringControl {
    /**
     * A shared zero-length array that means no regions; cancel resets all three region fields to
     * it.
     */
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];
    public final Camera2Control cameraControl;
    public final Scheduler scheduler;
    public volatile boolean active;
    public Rational aspectRatio;
    public FocusListener focusListener;
    public Camera2Control.ResultListener cancelListener;
    public Completer focusCompleter, cancelCompleter;
    public Future autoCancelHandle, timeoutHandle;
    public MeteringRectangle[] afRectangles = EMPTY_RECTANGLES, aeRectangles = EMPTY_RECTANGLES, awbRectangles = EMPTY_RECTANGLES;
    public boolean focusPending, focusCompleted, focusSucceeded;
    public int focusState;
    /**
     * FocusTimeoutTask compares this with the id it was created with, so changing it disarms the
     * tasks of earlier requests.
     */
    public long focusId;

    public MeteringControl(Camera2Control cameraControl, Scheduler scheduler) {
        this.cameraControl = cameraControl;
        this.scheduler = scheduler;
    }

    /**
     * Turns normalised points into at most max rectangles on the crop region. A point is taken in
     * its own aspect ratio (or the preview's); where that differs from the crop region's, only the
     * centred part of the crop region that the preview shows is mapped.
     */
    public List<MeteringRectangle> toRectangles(List points, int max, Rational previewRatio, Rect crop, int mode) {
        // An empty point list or a limit of zero returns an empty list at once.
        if (points.isEmpty() || max == 0) return Collections.emptyList();
        List<MeteringRectangle> rectangles = new ArrayList<>();
        Rational cropRatio = new Rational(crop.width(), crop.height());
        for (Object item : points) {
            // The limit counts kept rectangles only, so points skipped below do not use it up.
            if (rectangles.size() == max) break;
            MeteringPoints.Point point = (MeteringPoints.Point) item;
            if (point.x < 0 || point.x > 1 || point.y < 0 || point.y > 1) continue;
            float x = point.x, y = point.y;
            Rational ratio = point.aspectRatio != null ? point.aspectRatio : previewRatio;
            // Worked example: a 4000x3000 crop (4:3) and a point ratio of 16:9. 16:9 is wider, so
            // shown = (4/3)/(16/9) = 0.75 of the crop height, and y = 0 maps to 0.125 and y = 1 to
            // 0.875. A narrower ratio scales x in the same way.
            if (ratio != null && !ratio.equals(cropRatio)) {
                if (ratio.compareTo(cropRatio) > 0) {
                    float shown = (float) (cropRatio.doubleValue() / ratio.doubleValue());
                    y = (1 - shown) / 2 + y * shown;
                } else {
                    float shown = (float) (ratio.doubleValue() / cropRatio.doubleValue());
                    x = (1 - shown) / 2 + x * shown;
                }
            }
            int centerX = (int) (crop.left + x * crop.width()), centerY = (int) (crop.top + y * crop.height());
            // Example: size 0.1 on a 4000x3000 crop gives halves of 200 and 150, so a point at
            // (0.5, 0.5) yields Rect(1800, 1350, 2200, 1650) before clamping to the crop.
            int halfWidth = (int) (point.size * crop.width()) / 2, halfHeight = (int) (point.size * crop.height()) / 2;
            Rect rect = new Rect(Math.max(crop.left, centerX - halfWidth), Math.max(crop.top, centerY - halfHeight),
                    Math.min(crop.right, centerX + halfWidth), Math.min(crop.bottom, centerY + halfHeight));
            // A zero size gives an empty rect, which is skipped rather than added.
            if (rect.width() <= 0 || rect.height() <= 0) continue;
            rectangles.add(new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return Collections.unmodifiableList(rectangles);
    }

    /** Starts (or ends) an AF scan with the next repeating request. */
    public void triggerAf(boolean start) {
        cameraControl.afTrigger = start ? CaptureRequest.CONTROL_AF_TRIGGER_START : CaptureRequest.CONTROL_AF_TRIGGER_IDLE;
        focusState = start ? 1 : 0;
    }

    /** Completes the pending focus request with whether focus succeeded. */
    public void completeFocus(boolean succeeded) {
        // Called by FocusListener with the AF outcome and by FocusTimeoutTask kind 0 with false.
        // Only the first call reaches the completer, because it is nulled right after being set.
        focusPending = false;
        focusCompleted = true;
        focusSucceeded = succeeded;
        cancelHandle(timeoutHandle);
        timeoutHandle = null;
        if (focusCompleter != null) {
            focusCompleter.set(succeeded);
            focusCompleter = null;
        }
    }

    /** Cancels focus and metering: the pending request fails and the regions are cleared. */
    public void cancel() {
        // Removing the listener first stops later capture results from completing the request that
        // this call fails.
        cameraControl.removeCaptureListener(focusListener);
        cancelHandle(timeoutHandle);
        cancelHandle(autoCancelHandle);
        timeoutHandle = autoCancelHandle = null;
        if (focusCompleter != null) {
            focusCompleter.setException(new OperationException("Cancelled by cancelFocusAndMetering()"));
            focusCompleter = null;
        }
        afRectangles = aeRectangles = awbRectangles = EMPTY_RECTANGLES;
        focusPending = false;
        triggerAf(false);
        // Runs after the regions and the trigger are reset, so the new session update id comes
        // after the cleared state.
        cameraControl.updateSessionConfig();
    }

    private static void cancelHandle(Future handle) {
        // cancel(true) also interrupts the task if it is already running; a null handle means
        // nothing was scheduled.
        if (handle != null) handle.cancel(true);
    }
}
