package com.veldavan.face.ocr.ui.Fragment;

import com.lygroup.luckywallet.R;

import ocr.callback.IOCRTakePhotoCallback;
import ocr.ui.OCRBaseFragment;
import ocrcontract.ITakePhotoFragment;

/** The default take-photo page of the OCR screen. */
public class OCRTakePhotoFragment extends OCRBaseFragment implements ITakePhotoFragment {
    public IOCRTakePhotoCallback iOCRTakePhotoCallback;

    @Override
    public int getLayoutID() {
        return R.layout.ocr_take_photo;
    }

    @Override
    public void setOCRCallback(IOCRTakePhotoCallback callback) {
        this.iOCRTakePhotoCallback = callback;
    }

    @Override
    public void onVerifyBegin() {
    }

    @Override
    public void onVerifyEnd() {
    }

    @Override
    public void onSurfaceChanged(double previewWidth, double previewHeight) {
    }
}
