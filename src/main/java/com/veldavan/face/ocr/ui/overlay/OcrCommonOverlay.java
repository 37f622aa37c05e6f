/*
 * Reuses CommAlertOverlay unchanged under an OCR type; all layout, button and listener behaviour
 * comes from that class.
 */
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;

import com.veldavan.face.ui.overlay.CommAlertOverlay;

/** The message box of the OCR screen. */
public class OcrCommonOverlay extends CommAlertOverlay {
    public OcrCommonOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
