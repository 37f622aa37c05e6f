/*
 * Routes taps on the content fragment: listener type 0 goes back, any other type advances to the
 * next step, throttled by a timestamp stored on the fragment.
 */
package ocr.ui;

import android.view.View;

import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

public final class ContentClickListener implements View.OnClickListener {

    public final int type;
    public final OCRContentFragment fragment;

    public ContentClickListener(OCRContentFragment oCRContentFragment, int type) {
        this.type = type;
        this.fragment = oCRContentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.onBackPressed();
                return;
            default:
                // A tap counts only if more than 1000 ms have passed since the last accepted one.
                // The stamp lives on the fragment, so every non-zero listener on it shares one
                // window.
                if (System.currentTimeMillis() - this.fragment.lastBottomClickTime > 1000) {
                    this.fragment.lastBottomClickTime = System.currentTimeMillis();
                    this.fragment.onClickNext();
                    return;
                }
                return;
        }
    }
}
