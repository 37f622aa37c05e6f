/*
 * A message box callback bound to an OCRContentFragment; kind is fixed at creation, and both
 * answers act on the same fragment.
 */
package listener;

import android.view.View;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

/**
 * Answers of the content page's take-photo request overlay (kind 9): OK takes a new photo when
 * the camera may be used; cancel hides the overlay.
 */
public final class DispatchListener implements IDTUICallBack.MessageBoxCallBack {
    public final int kind;
    public final Object target;

    public DispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onOK() {
        OCRContentFragment fragment = (OCRContentFragment) target;
        // With no OCR callback, or a failed permission check, OK does nothing and the overlay
        // stays visible.
        if (fragment.iOCRCallback != null && fragment.iOCRCallback.checkPermission()) {
            fragment.showTakePhotoFragment();
        }
    }

    @Override
    public void onCancel() {
        OCRContentFragment fragment = (OCRContentFragment) target;
        // GONE also takes the overlay out of the layout, not only out of view.
        fragment.takeRequiredDialog.setVisibility(View.GONE);
    }
}
