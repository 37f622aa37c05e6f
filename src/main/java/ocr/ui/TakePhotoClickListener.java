/*
 * Handles the take-photo screen's buttons by type: 0 shutter, 1 confirm, 2 retake, any other back.
 * The first three act only when the fragment has a take-photo callback. That callback is cast to
 * TakePhotoCallback to reach the presenter and to let through at most one tap per 1000 ms per
 * button. The shutter starts a capture, confirm hands the taken bitmap and crop rectangle to the
 * OCR activity, and retake clears the stored image and restarts the camera preview.
 */
package ocr.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;

import camera.CameraInterface;
import camera.CameraPreviewView;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoFragment;

import ocr.activity.OCRBaseActivity;
import ocr.callback.IOCRTakePhotoCallback;
import ocr.callback.OCRUICallback;
import ocr.core.OCRCore;

public final class TakePhotoClickListener implements View.OnClickListener {

    public final int type;
    public final OCRTakePhotoFragment fragment;

    public TakePhotoClickListener(OCRTakePhotoFragment oCRTakePhotoFragment, int type) {
        this.type = type;
        this.fragment = oCRTakePhotoFragment;
    }

    @Override
    public final void onClick(View view) {
        OCRTakePhotoFragment oCRTakePhotoFragment;
        TakePhotoCallback takePhotoCallback;
        switch (this.type) {
            case 0:
                OCRTakePhotoFragment oCRTakePhotoFragment2 = this.fragment;
                if (oCRTakePhotoFragment2.iOCRTakePhotoCallback != null) {
                    // The button is disabled before the throttle and camera checks, so it stays
                    // disabled on every return path below.
                    oCRTakePhotoFragment2.btnTakePhoto.setEnabled(false);
                    TakePhotoCallback takePhotoCallback2 = (TakePhotoCallback) this.fragment.iOCRTakePhotoCallback;
                    // getClass() here only forces a null check on the cast callback.
                    takePhotoCallback2.getClass();
                    // Because the stamp starts at -1, the first shutter tap always passes.
                    if (System.currentTimeMillis() - takePhotoCallback2.lastShutterClickTime > 1000) {
                        takePhotoCallback2.lastShutterClickTime = System.currentTimeMillis();
                        CameraPreviewView previewView = (CameraPreviewView) takePhotoCallback2.presenter.cameraView;
                        if (previewView != null) {
                            CameraInterface cameraInterface = previewView.getCameraInterface();
                            if (cameraInterface != null) {
                                Camera cameraInstance = cameraInterface.getCamera();
                                // The capture result goes to an OCRCore built from this callback
                                // and the camera; nothing is captured when the preview view or its
                                // camera interface is null.
                                cameraInterface.takePhoto(new OCRCore(9, takePhotoCallback2, cameraInstance, false));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                oCRTakePhotoFragment = this.fragment;
                if (oCRTakePhotoFragment.iOCRTakePhotoCallback != null) {
                    // Both photo buttons are disabled before the throttle check.
                    oCRTakePhotoFragment.enableTakePhotoButtons(false);
                    IOCRTakePhotoCallback photoCallback = oCRTakePhotoFragment.iOCRTakePhotoCallback;
                    Bitmap bitmap = oCRTakePhotoFragment.takenPicture;
                    RectF rectF = oCRTakePhotoFragment.rectCrop;
                    takePhotoCallback = (TakePhotoCallback) photoCallback;
                    takePhotoCallback.getClass();
                    // A throttled confirm skips processing but still reaches the close
                    // notification below.
                    if (System.currentTimeMillis() - takePhotoCallback.lastConfirmClickTime > 1000) {
                        takePhotoCallback.lastConfirmClickTime = System.currentTimeMillis();
                        OCRTakePhotoPresenter oCRTakePhotoPresenter = takePhotoCallback.presenter;
                        // Here ocrView is read as the OCR activity; if it is null, only an event
                        // naming its value is logged.
                        OCRBaseActivity ocrActivity = (OCRBaseActivity) oCRTakePhotoPresenter.ocrView;
                        if (ocrActivity != null) {
                            ocrActivity.processImage(bitmap, rectF, "camera");
                        } else {
                            RecordService.getInstance().recordEvent(4, "invalidOCRActivity", "errMsg", String.valueOf(oCRTakePhotoPresenter.ocrView));
                        }
                    }
                    // Runs after every confirm that passes the callback check, whether or not
                    // processing happened, and tells the UI callback the take-photo screen closes.
                    OCRUICallback uiCallback = (OCRUICallback) ((TakePhotoCallback) this.fragment.iOCRTakePhotoCallback).presenter.uiCallback;
                    if (uiCallback != null) {
                        uiCallback.onTakePhotoCloseClick();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                oCRTakePhotoFragment = this.fragment;
                if (oCRTakePhotoFragment.iOCRTakePhotoCallback != null) {
                    TakePhotoCallback takePhotoCallback3 = (TakePhotoCallback) oCRTakePhotoFragment.iOCRTakePhotoCallback;
                    takePhotoCallback3.getClass();
                    if (System.currentTimeMillis() - takePhotoCallback3.lastRetakeClickTime > 1000) {
                        takePhotoCallback3.lastRetakeClickTime = System.currentTimeMillis();
                        OCRTakePhotoPresenter oCRTakePhotoPresenter2 = takePhotoCallback3.presenter;
                        // Clears the presenter's stored image before the preview restarts.
                        oCRTakePhotoPresenter2.imageData = null;
                        CameraInterface cameraInterface2 = ((CameraPreviewView) oCRTakePhotoPresenter2.cameraView).getCameraInterface();
                        if (cameraInterface2 != null) {
                            Camera cameraInstance3 = cameraInterface2.getCamera();
                            if (cameraInstance3 != null) {
                                cameraInstance3.startPreview();
                            }
                        }
                    }
                }
                // These UI resets run on every retake tap, including throttled taps and taps with
                // no callback: retake is disabled, the taken picture is hidden and the photo
                // buttons are enabled again.
                this.fragment.btnRetake.setEnabled(false);
                this.fragment.showTakenPicture(false, null);
                this.fragment.enableTakePhotoButtons(true);
                return;
            default:
                // Any type other than 0, 1 or 2 acts as back.
                this.fragment.onBackPressed();
                return;
        }
    }
}
