/*
 * Stage lookup, error reporting and close requests the take-photo presenter makes of the flow.
 */
package ocr.callback;

import ocrflow.OCRStage;

/** The OCR flow as the take-photo presenter calls it. */
public interface OCRUICallback {
    OCRStage getCurrentStage();

    void onError(String code);

    void onTakePhotoCloseClick();
}
