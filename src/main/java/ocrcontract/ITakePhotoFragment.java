package ocrcontract;

import com.veldavan.face.api.IDTBaseOCRUICallBack;

import ocr.callback.IOCRTakePhotoCallback;
import ocr.callback.OCRCameraCallback;

/** A take-photo page: hears the camera and reports its buttons to the callback. */
public interface ITakePhotoFragment extends IDTBaseOCRUICallBack, OCRCameraCallback {
    void setOCRCallback(IOCRTakePhotoCallback callback);
}
