/*
 * Contract for a take-photo page. It hears camera events as an OCRCameraCallback and reports its
 * buttons to an IOCRTakePhotoCallback. It also switches between the taken picture and the live
 * preview, and can disable its buttons.
 */
package ocrcontract;

import android.graphics.Bitmap;

import com.veldavan.face.api.IDTBaseOCRUICallBack;

import ocr.callback.IOCRTakePhotoCallback;
import ocr.callback.OCRCameraCallback;

/** A take-photo page: hears the camera and reports its buttons to the callback. */
public interface ITakePhotoFragment extends IDTBaseOCRUICallBack, OCRCameraCallback {
    void setOCRCallback(IOCRTakePhotoCallback callback);

    /** Shows the photo just taken for confirm or retake (true), or the live preview again. */
    void showTakenPicture(boolean shown, Bitmap picture);

    void enableTakePhotoButtons(boolean enabled);
}
