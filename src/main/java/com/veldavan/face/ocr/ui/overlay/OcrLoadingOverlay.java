/*
 * Full-page loading cover for OCR, coloured from DocConfigManager when it is built; setLoadingText
 * swaps the message.
 */
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lygroup.luckywallet.R;

import app.wrapper.SessionManager;

import ocrconfig.DocConfigManager;

/** The OCR screen's loading overlay: a spinner and a message, coloured from the DocConfig. */
public class OcrLoadingOverlay extends FrameLayout {
    public final TextView loadingText;

    public OcrLoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that, while loading, taps land on the overlay and not on the page beneath.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.ocr_loading, this);
        Context sessionContext = SessionManager.getInstance().getContext();
        // Colours are resolved once, with the session's context and a resource id passed for the
        // default. A later config change does not repaint an overlay that already exists.
        setBackgroundColor(DocConfigManager.getInstance().getLivenessLoadingBgColor(sessionContext, R.color.ocr_loading_bg));
        loadingText = findViewById(R.id.ocr_loading_text);
        // findViewById works here only because the inflate above has already added the layout to
        // this view.
        loadingText.setTextColor(DocConfigManager.getInstance().getLivenessLoadingMsgColor(sessionContext, R.color.ocr_loading_text));
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
