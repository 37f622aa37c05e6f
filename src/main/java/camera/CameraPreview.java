package camera;

import android.app.Activity;

/** The take-photo page's camera preview; cameraCallback hears its frames and size. */
public class CameraPreview extends CameraPreviewView {
    public CameraCallback cameraCallback;
    public boolean frontCamera;
    public boolean previewFrames;

    public CameraPreview(Activity activity) {
        super(activity);
    }

    /** Chooses the camera (front or back) and whether frames go to the callback. */
    public void initCamera(Activity activity, boolean frontCamera, boolean previewFrames) {
        this.frontCamera = frontCamera;
        this.previewFrames = previewFrames;
    }

    public void setCameraCallback(CameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }
}
