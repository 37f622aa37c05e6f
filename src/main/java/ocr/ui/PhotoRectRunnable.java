/*
 * Sizes the take-photo crop frame from the screen width. In landscape mode it sets the photo-rect
 * view to half the screen width and posts RectMaskRunnable, so the mask is built after that width
 * is applied. Otherwise it builds the mask at once from the preview size.
 */
package ocr.ui;

import android.view.ViewGroup;

import app.wrapper.SessionManager;

import util.DisplayUtil;

import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoFragment;

public final class PhotoRectRunnable implements Runnable {

    public final OCRTakePhotoFragment fragment;
    public final double previewHeight;
    public final double previewWidth;

    public PhotoRectRunnable(OCRTakePhotoFragment oCRTakePhotoFragment, double previewWidth, double previewHeight) {
        this.fragment = oCRTakePhotoFragment;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    @Override
    public final void run() {
        float screenWidth = DisplayUtil.getScreenSize(SessionManager.getInstance().getContext()).x;
        if (SessionManager.getInstance().landscapeMode) {
            OCRTakePhotoFragment oCRTakePhotoFragment = this.fragment;
            oCRTakePhotoFragment.viewPhotoRect = oCRTakePhotoFragment.getPhotoRect();
            ViewGroup.LayoutParams layoutParams = this.fragment.viewPhotoRect.getLayoutParams();
            // A 2000 px wide screen gives a 1000 px wide frame.
            layoutParams.width = (int) (screenWidth * 0.5d);
            this.fragment.viewPhotoRect.setLayoutParams(layoutParams);
            this.fragment.viewPhotoRect.post(new RectMaskRunnable(this, screenWidth));
            return;
        }
        // The preview sizes are truncated to int here.
        this.fragment.initRectMaskUI((int) this.previewWidth, (int) this.previewHeight, screenWidth);
    }
}
