/*
 * One handler class serves four widgets, chosen by kind. target is cast to the type its kind
 * needs, so a mismatched target throws ClassCastException on click. Kinds 1 and 3 forward the same
 * view to the widget's stored listener and do nothing when none is set.
 */
package clicklistener;

import android.view.View;
import android.widget.TextView;

import com.veldavan.face.ocr.ui.overlay.OcrPhotoRequiredOverlay;
import com.veldavan.face.ocr.ui.widget.OCRBottomBtnView;
import com.veldavan.face.ocr.ui.widget.OCRTitleView;
import com.lygroup.luckywallet.R;

/**
 * Clicks inside the OCR widgets. Kind 0: the take-photo request's close icon hides the overlay;
 * 1: the bottom button; 2: a clear button of the info form empties its field; 3: the title's
 * close button. Kinds 1 and 3 pass the click to the listener the page gave the widget.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0, 1 or 2 takes the default branch and is treated as the title.
        switch (kind) {
            case 0:
                ((OcrPhotoRequiredOverlay) target).setVisibility(View.GONE);
                break;
            case 1:
                View.OnClickListener bottomListener = ((OCRBottomBtnView) target).clickListener;
                if (bottomListener != null) {
                    bottomListener.onClick(view);
                }
                break;
            case 2:
                // The name's clear button (R.id.ocr_cert_name_clear) empties the name, the other one the number.
                TextView field = ((View) target).findViewById(view.getId() == R.id.ocr_cert_name_clear ? R.id.ocr_input_cert_name : R.id.ocr_input_cert_no);
                // The field is looked up under target, so a layout without it leaves the click
                // with no effect.
                if (field != null) {
                    field.setText("");
                }
                break;
            default:
                View.OnClickListener titleListener = ((OCRTitleView) target).clickListener;
                if (titleListener != null) {
                    titleListener.onClick(view);
                }
                break;
        }
    }
}
