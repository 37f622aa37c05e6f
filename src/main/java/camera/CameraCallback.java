/*
 * Two-method listener: one call per PreviewFrame, and one call with the preview size as doubles.
 */
package camera;

/** Hears the camera preview: its frames and its size. */
public interface CameraCallback {
    void onPreviewFrame(PreviewFrame previewFrame);

    void onSurfaceChanged(double previewWidth, double previewHeight);
}
