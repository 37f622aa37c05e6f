/*
 * Camera events the take-photo page receives: verification end and preview size changes.
 */
package ocr.callback;

/** The take-photo page as the camera presenter reports to it. */
public interface OCRCameraCallback {
    void onVerifyEnd();

    void onSurfaceChanged(double previewWidth, double previewHeight);
}
