/*
 * The overlay is hidden on every click, and onOK runs after that only when a callback was given,
 * so a null callback just closes the overlay. onCancel is never called from here.
 */
package clicklistener;

import android.view.View;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.overlay.OcrPhotoRequiredOverlay;

/** The identify-failed button (retry or re-upload): hides the overlay and answers OK. */
public final class DialogClickListener implements View.OnClickListener {
    public final OcrPhotoRequiredOverlay overlay;
    public final IDTUICallBack.MessageBoxCallBack callback;

    public DialogClickListener(OcrPhotoRequiredOverlay overlay, IDTUICallBack.MessageBoxCallBack callback) {
        this.overlay = overlay;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        overlay.setVisibility(View.GONE);
        if (callback != null) {
            callback.onOK();
        }
    }
}
