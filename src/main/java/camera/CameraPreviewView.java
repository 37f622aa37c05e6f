package camera;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that shows the camera preview. */
public class CameraPreviewView extends FrameLayout {
    public CameraPreviewView(Context context) {
        super(context);
    }
}
