/*
 * Contract for the camera-or-album chooser, given an OcrOverlayHolder that routes the user's
 * choice.
 */
package ocrcontract;

import ocr.callback.OcrOverlayHolder;

/** The chooser between camera and album; the holder leads its actions to the OCR page. */
public interface IPhotoSourceChooseView {
    void setPhotoSourceChooseClickListener(OcrOverlayHolder holder);
}
