/*
 * Holds the take-photo presenter and the time of the last accepted shutter, retake and confirm
 * taps, so each button is throttled on its own.
 */
package ocr.ui;

import ocr.callback.IOCRTakePhotoCallback;

public final class TakePhotoCallback implements IOCRTakePhotoCallback {

    public long lastShutterClickTime;
    public long lastRetakeClickTime;
    public long lastConfirmClickTime;
    public final OCRTakePhotoPresenter presenter;

    public TakePhotoCallback(OCRTakePhotoPresenter oCRTakePhotoPresenter) {
        this.presenter = oCRTakePhotoPresenter;
        // -1 means no tap yet, so the first tap on each button clears the 1000 ms check.
        this.lastShutterClickTime = -1L;
        this.lastConfirmClickTime = -1L;
        this.lastRetakeClickTime = -1L;
    }
}
