/*
 * One listener class serves the photo-source overlay, with an action code chosen at construction.
 * Code 0 just hides the overlay, and code 1 opens the take-photo screen when the OCR callback
 * grants permission. Any other code asks the callback to choose a photo. Codes other than 0 reach
 * the fragment through the overlay's holder and hide the overlay afterwards.
 */
package app.ocr.ui;

import ocr.callback.OcrOverlayHolder;

import android.view.View;

import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.widget.PhotoSourceChooseOverlay;

import ocr.holder.OcrFragmentHolder;

public final class OcrOverlayClickListener implements View.OnClickListener {

    public final PhotoSourceChooseOverlay overlay;
    public final int action;

    public OcrOverlayClickListener(PhotoSourceChooseOverlay overlay, int action) {
        this.action = action;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                overlay.setVisibility(View.GONE);
                break;
            case 1:
                OcrOverlayHolder holder = overlay.holder;
                // With no holder attached, the click does nothing and the overlay stays visible.
                if (holder != null) {
                    OCRContentFragment fragment = (OCRContentFragment) ((OcrFragmentHolder) holder).fragment;
                    if (fragment.iOCRCallback != null && fragment.iOCRCallback.checkPermission()) {
                        fragment.showTakePhotoFragment();
                    }
                    overlay.setVisibility(View.GONE);
                }
                break;
            default:
                holder = overlay.holder;
                if (holder != null) {
                    OCRContentFragment fragment = (OCRContentFragment) ((OcrFragmentHolder) holder).fragment;
                    if (fragment.iOCRCallback != null) {
                        fragment.iOCRCallback.choosePhoto();
                    }
                    overlay.setVisibility(View.GONE);
                }
                break;
        }
    }

}
