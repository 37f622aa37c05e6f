/*
 * Configures the single bottom action button. Its enabled and disabled background and text colors
 * are read from the document config once, at construction, and updateButton switches between the
 * two sets while setting the label and the enabled state.
 */
package com.veldavan.face.ocr.ui.widget;

import ocrconfig.DocConfigManager;

import widgetapi.BottomButtonApi;

import clicklistener.ViewClickListener;

import ocrutil.ResourceIds;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import app.wrapper.SessionManager;

import ocrverify.BaseOcrView;
import com.lygroup.luckywallet.R;

public class OCRBottomBtnView extends BaseOcrView implements BottomButtonApi {
    public final Button button;
    public View.OnClickListener clickListener;
    public int bgColor;
    public int disabledBgColor;
    public int disabledTextColor;
    public int textColor;

    public OCRBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These -1 values hold only until the config reads at the end of the constructor, which
        // overwrite all four.
        this.bgColor = -1;
        this.textColor = -1;
        this.disabledBgColor = -1;
        this.disabledTextColor = -1;
        this.button = findViewById(R.id.ocr_next_button);
        // The button can be absent from the layout; updateButton checks for that before each use.
        if (button != null) {
            button.setOnClickListener(new ViewClickListener(1, this));
        }
        this.bgColor = DocConfigManager.getInstance().getNextBgColor(SessionManager.getInstance().getContext(), ResourceIds.getResourceId("dtf_ocr_theme"));
        this.textColor = DocConfigManager.getInstance().getNextTxtColor(SessionManager.getInstance().getContext(), R.color.ocr_white);
        this.disabledBgColor = DocConfigManager.getInstance().getNextDisableBgColor(SessionManager.getInstance().getContext(), R.color.ocr_disabled_gray);
        this.disabledTextColor = DocConfigManager.getInstance().getNextDisableTxtColor(SessionManager.getInstance().getContext(), R.color.ocr_white);
    }

    public final void updateButton(String text, boolean isEnabled) {
        Button button = this.button;
        if (button != null) {
            // Null or empty text keeps the current label, so updateButton(null, false) only
            // switches the button to the disabled colors and state.
            if (!TextUtils.isEmpty(text)) {
                button.setText(text);
            }
            Drawable drawable = button.getBackground();
            // Only a plain color background is recolored; any other background keeps its look
            // while the enabled flag and text color still change.
            if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(isEnabled ? this.bgColor : this.disabledBgColor);
            }
            button.setEnabled(isEnabled);
            button.setTextColor(isEnabled ? this.textColor : this.disabledTextColor);
        }
    }

    @Override // ocrverify.BaseOcrView
    public int getLayoutID() {
        return R.layout.ocr_bottom_btn_view;
    }

    @Override // widgetapi.BottomButtonApi
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
