/*
 * Toggles the camera's photo flash from the take-photo screen and repaints the flash button to
 * match. A click switches the flash through the shared static camera interface, then reads the
 * actual flash mode back into the fragment's isFlashOpen, so the icon follows what the camera
 * reports rather than what was requested. The on icon is loaded from the custom configuration on
 * each click; the off icon is the one passed in.
 */
package ocr.ui;

import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.View;

import camera.CameraPreviewView;

import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoFragment;

import ocr.core.OCRCore;

import resource.DrawableLoader;

import viewutil.ViewStyler;
import com.lygroup.luckywallet.R;

public final class FlashClickListener implements View.OnClickListener {

    public final View flashButtonView;
    public final Drawable flashOffIcon;

    public FlashClickListener(OCRTakePhotoFragment oCRTakePhotoFragment, View view, Drawable drawable) {
        this.fragment = oCRTakePhotoFragment;
        this.flashButtonView = view;
        this.flashOffIcon = drawable;
    }

    public final OCRTakePhotoFragment fragment;

    @Override
    public final void onClick(View view) {
        boolean isFlashModeOpen;
        OCRTakePhotoFragment oCRTakePhotoFragment = this.fragment;
        if (oCRTakePhotoFragment.iOCRTakePhotoCallback != null) {
            boolean flashOpen = oCRTakePhotoFragment.isFlashOpen;
            TakePhotoCallback takePhotoCallback = (TakePhotoCallback) oCRTakePhotoFragment.iOCRTakePhotoCallback;
            if (takePhotoCallback.presenter.cameraView != null) {
                if (!flashOpen) {
                    CameraPreviewView.currentCameraInterface.turnOnTakePhotoFlash();
                } else {
                    CameraPreviewView.currentCameraInterface.turnOffTakePhotoFlash();
                }
                // Only torch mode counts as open, so a camera that reports any other mode after
                // the request leaves the flag false.
                isFlashModeOpen = Camera.Parameters.FLASH_MODE_TORCH.equals(CameraPreviewView.currentCameraInterface.getFlashMode());
            } else {
                // Without a preview view the camera is left alone and the flag is reset to off.
                isFlashModeOpen = false;
            }
            oCRTakePhotoFragment.isFlashOpen = isFlashModeOpen;
        }
        if (this.flashButtonView != null) {
            Drawable flashOnIcon = DrawableLoader.load(-1, OCRCore.getCustomConfig().getFlashOnIconBase64(), OCRCore.getCustomConfig().getFlashOnIconPath());
            if (this.fragment.isFlashOpen) {
                ViewStyler.setIcon(this.flashButtonView, flashOnIcon, R.mipmap.ocr_flash_on_icon);
            } else {
                ViewStyler.setIcon(this.flashButtonView, this.flashOffIcon, R.mipmap.ocr_flash_off_icon);
            }
        }
    }
}
