/*
 * A frame layout whose only child is a SurfaceView stretched to match the parent in both
 * directions, so the preview surface always fills the whole view.
 */
package camera;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/** The view that shows the camera preview, on the surface of its SurfaceView. */
public class CameraPreviewView extends FrameLayout {
    /** The camera of the preview opened last; the take-photo page's flash button reaches it here. */
    public static CameraInterface currentCameraInterface;

    /**
     * Held per view, unlike the static field that all views share. getCameraInterface returns it
     * as is, and it stays null until something assigns it.
     */
    public CameraInterface cameraInterface;
    public final SurfaceView surfaceView;

    public CameraPreviewView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CameraInterface getCameraInterface() {
        return cameraInterface;
    }
}
