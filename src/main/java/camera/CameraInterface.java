/*
 * Wraps one android.hardware.Camera. openCamera picks the camera and computes displayOrientation,
 * and startPreview uses that orientation to choose sizes and start the preview. Every later call
 * does nothing or returns null while camera is null, which holds before opening, after a failed
 * open and after release.
 */
package camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.veldavan.face.log.RecordService;

import java.io.IOException;
import java.util.List;

/**
 * One opened android.hardware.Camera: its preview on a surface, the photo and the flash.
 * displayOrientation is the clockwise turn that puts the camera's picture upright on the screen.
 */
public class CameraInterface {
    public Camera camera;
    public int displayOrientation;

    /** Opens the first camera facing the given way (the default camera when none says so). */
    public void openCamera(boolean front, int displayRotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        for (int i = 0; i < Camera.getNumberOfCameras() && cameraId < 0; i++) {
            Camera.getCameraInfo(i, info);
            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == front) {
                cameraId = i;
            }
        }
        try {
            camera = cameraId < 0 ? Camera.open() : Camera.open(cameraId);
        } catch (RuntimeException e) {
            // A failed open leaves camera null, and displayOrientation keeps its old value.
            RecordService.getInstance().recordEvent(4, "openCameraEx", "errMsg", RecordService.getStackTraceString(e));
            return;
        }
        // The screen's own turn (Surface.ROTATION_*, 0 to 3 quarters) undoes part of the sensor's.
        int degrees = displayRotation * 90;
        // Worked example: a front sensor at 270 with rotation 0 gives (360 - 270) % 360 = 90, and
        // a back sensor at 90 with rotation 1 gives (90 - 90 + 360) % 360 = 0.
        displayOrientation = front ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Starts the preview on holder with the supported size closest in shape to the view (larger
     * wins a tie) and photos of that shape, and returns the preview size (null without a camera).
     */
    public Camera.Size startPreview(SurfaceHolder holder, int viewWidth, int viewHeight) {
        if (camera == null) {
            return null;
        }
        Camera.Parameters parameters = camera.getParameters();
        boolean turned = displayOrientation % 180 != 0;
        // When the display turns by 90 or 270 degrees, the view's sides are swapped before
        // comparing with camera sizes: a 1080x1920 view at 90 looks for 1920/1080, about 1.78.
        float viewRatio = turned ? (float) viewHeight / viewWidth : (float) viewWidth / viewHeight;
        Camera.Size previewSize = closest(parameters.getSupportedPreviewSizes(), viewRatio);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        Camera.Size pictureSize = closest(parameters.getSupportedPictureSizes(), (float) previewSize.width / previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Camera.setParameters throws RuntimeException for unsupported values, which is why the
        // focus mode is set only when the camera lists it.
        camera.setParameters(parameters);
        camera.setDisplayOrientation(displayOrientation);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // On this failure the parameters stay applied but no preview starts, and the null
            // return tells the caller.
            RecordService.getInstance().recordEvent(4, "startPreviewEx", "errMsg", RecordService.getStackTraceString(e));
            return null;
        }
        camera.startPreview();
        return previewSize;
    }

    private static Camera.Size closest(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            float gap = Math.abs((float) size.width / size.height - ratio);
            float bestGap = Math.abs((float) best.width / best.height - ratio);
            // Switches when a size is closer by more than 0.01, or within 0.01 and larger in area.
            // For a ratio of 1.78, the list [640x480, 1280x720, 1920x1080] ends on 1920x1080.
            if (gap < bestGap - 0.01f || (gap <= bestGap + 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    /** Takes a photo; jpeg receives its JPEG bytes. */
    public void takePhoto(Camera.PictureCallback jpeg) {
        if (camera != null) {
            camera.takePicture(null, null, jpeg);
        }
    }

    /** The torch stays lit while the photo is framed; a camera without one keeps its mode. */
    public void turnOnTakePhotoFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffTakePhotoFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        // Edits take effect only when passed back through setParameters; a missing mode list, or
        // one without the requested mode, leaves the camera untouched.
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public String getFlashMode() {
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    public void release() {
        if (camera != null) {
            // The frame callback is cleared first so no more frames reach the preview callback;
            // camera is then set to null, which turns the other methods into no-ops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Clears the shared reference only if it still points here, so a newer interface stays
        // registered.
        if (CameraPreviewView.currentCameraInterface == this) {
            CameraPreviewView.currentCameraInterface = null;
        }
    }
}
