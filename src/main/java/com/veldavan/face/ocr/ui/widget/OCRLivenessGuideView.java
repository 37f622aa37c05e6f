/*
 * Shows the static liveness guide: the tip and message texts with configured colors, plus a
 * configured picture when one is set.
 */
package com.veldavan.face.ocr.ui.widget;

import ocrconfig.DocConfigManager;

import ocrutil.DrawableLoader;
import ocrutil.ResourceStrings;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.wrapper.SessionManager;

import ocrverify.BaseOcrView;
import com.lygroup.luckywallet.R;

public class OCRLivenessGuideView extends BaseOcrView {
    public OCRLivenessGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each view is optional; a missing id just skips its setup.
        TextView tips = findViewById(R.id.ocr_liveness_tips);
        if (tips != null) {
            // Strings and colors here are resolved against the session context, not the context
            // passed to the constructor.
            tips.setText(ResourceStrings.getString(R.string.ocr_livenessTips, SessionManager.getInstance().getContext(), "livenessTips"));
            tips.setTextColor(DocConfigManager.getInstance().getLivenessTipsColor(SessionManager.getInstance().getContext(), R.color.ocr_text_primary));
        }

        TextView livenessMsg = findViewById(R.id.ocr_liveness_msg);
        if (livenessMsg != null) {
            livenessMsg.setText(ResourceStrings.getString(R.string.ocr_livenessMsg, SessionManager.getInstance().getContext(), "livenessMsg"));
            livenessMsg.setTextColor(DocConfigManager.getInstance().getLivenessMsgColor(SessionManager.getInstance().getContext(), R.color.ocr_liveness_msg_text));
        }

        ImageView imageView = findViewById(R.id.ocr_liveness_image);
        if (imageView != null) {
            // Without a configured bitmap, the image view keeps the picture from its layout.
            Bitmap bitmap = DrawableLoader.loadBitmap(DocConfigManager.getInstance().getLivenessImgBase64(), DocConfigManager.getInstance().getLivenessImgPath());
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override // ocrverify.BaseOcrView
    public int getLayoutID() {
        return R.layout.ocr_liveness_guide_view;
    }
}
