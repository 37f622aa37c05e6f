/*
 * Ties a surface view to a CameraInterface. initCamera opens the camera and registers this as the
 * holder callback, surfaceChanged starts the preview and reports its size, and surfaceDestroyed
 * only stops the preview.
 */
package camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * The take-photo page's camera preview. The camera opens in initCamera and shows on the surface
 * once it exists; cameraCallback hears the preview's size (turned as the screen shows it) and,
 * when previewFrames is set, every frame.
 */
public class CameraPreview extends CameraPreviewView implements SurfaceHolder.Callback {
    public CameraCallback cameraCallback;
    public boolean previewFrames;

    public CameraPreview(Activity activity) {
        super(activity);
    }

    public void initCamera(Activity activity, boolean frontCamera, boolean previewFrames) {
        this.previewFrames = previewFrames;
        cameraInterface = new CameraInterface();
        cameraInterface.openCamera(frontCamera, activity.getWindowManager().getDefaultDisplay().getRotation());
        currentCameraInterface = cameraInterface;
        // Registered last, so every holder callback finds cameraInterface already set.
        surfaceView.getHolder().addCallback(this);
    }

    public void setCameraCallback(CameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Camera.Size size = cameraInterface.startPreview(holder, width, height);
        // Without a callback, the preview still runs, but no frame callback is installed even when
        // previewFrames is true.
        if (size == null || cameraCallback == null) {
            return;
        }
        if (previewFrames) {
            cameraInterface.camera.setPreviewCallback((data, camera) -> cameraCallback.onPreviewFrame(new PreviewFrame(data, size.width, size.height)));
        }
        boolean turned = cameraInterface.displayOrientation % 180 != 0;
        // Sizes are reported as the screen shows them: a 1920x1080 preview at 90 degrees reports
        // 1080 by 1920.
        cameraCallback.onSurfaceChanged(turned ? size.height : size.width, turned ? size.width : size.height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open here; CameraInterface.release is what frees it.
        if (cameraInterface.camera != null) {
            cameraInterface.camera.stopPreview();
        }
    }
}
