package ocr.ui;

import ocr.callback.IOCRTakePhotoCallback;

public final class TakePhotoCallback implements IOCRTakePhotoCallback {

    public long lastFlashClickTime;
    public long lastRetakeClickTime;
    public long lastTakePhotoClickTime;
    public final OCRTakePhotoPresenter presenter;

    public TakePhotoCallback(OCRTakePhotoPresenter oCRTakePhotoPresenter) {
        this.presenter = oCRTakePhotoPresenter;
        // Starting at -1 means the first click always passes the 1000 ms debounce.
        this.lastFlashClickTime = -1L;
        this.lastTakePhotoClickTime = -1L;
        this.lastRetakeClickTime = -1L;
    }
}
