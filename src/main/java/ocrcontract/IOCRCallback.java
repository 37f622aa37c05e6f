/*
 * The flow's side of the page contract. The content page reads the current stage, submits the
 * confirmed name and number, advances stages, checks camera permission, and starts identification
 * of a photo. updateOcrInfo returns a resource key, not display text, so an empty string means
 * success and anything else names the message to show.
 */
package ocrcontract;

import android.graphics.Bitmap;

import com.veldavan.face.network.model.OCRInfo;

import ocr.callback.OCRUICallback;
import ocrflow.OCRPresenter;
import ocrflow.OCRStage;
import ocrresult.OCRResult;

/** The OCR flow as its content page calls it. */
public interface IOCRCallback extends OCRUICallback {
    @Override
    OCRStage getCurrentStage();

    /**
     * Takes the name and number the user confirmed. Returns "" when both are valid, else
     * ocr_cert_name_empty, ocr_cert_name_invalid, ocr_cert_no_invalid_empty or ocr_cert_no_invalid.
     */
    String updateOcrInfo(OCRInfo info);

    /** Moves to the next stage and returns it; a code left in result keeps the current one. */
    OCRStage nextStage(OCRResult result);

    OCRPresenter getOCRTakePhotoPresenter();

    /** True when the camera may be used; otherwise asks for the permission. */
    boolean checkPermission();

    void choosePhoto();

    void startOCRIdentify(Bitmap bitmap, String source);

    void onExit();
}
