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

/**
 * Guide screen shown before the liveness step: tip, message and an optional configured image.
 */
public class OCRLivenessGuideView extends BaseOcrView {
    public OCRLivenessGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView tips = (TextView) findViewById(2131296388);
        if (tips != null) {
            // Strings and colors here are resolved with the session context, not the view's
            // context.
            tips.setText(ResourceStrings.getString(2131755086, SessionManager.getInstance().getContext(), "livenessTips"));
            tips.setTextColor(DocConfigManager.getInstance().getLivenessTipsColor(SessionManager.getInstance().getContext(), 2131099747));
        }

        TextView livenessMsg = (TextView) findViewById(2131296387);
        if (livenessMsg != null) {
            livenessMsg.setText(ResourceStrings.getString(2131755201, SessionManager.getInstance().getContext(), "livenessMsg"));
            livenessMsg.setTextColor(DocConfigManager.getInstance().getLivenessMsgColor(SessionManager.getInstance().getContext(), 2131099753));
        }

        ImageView imageView = (ImageView) findViewById(2131296448);
        if (imageView != null) {
            Bitmap bitmap = DrawableLoader.loadBitmap(DocConfigManager.getInstance().getLivenessImgBase64(), DocConfigManager.getInstance().getLivenessImgPath());
            // The image is replaced only when the config yields a bitmap; otherwise the layout's
            // image stays.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override // ocrverify.BaseOcrView
    public int getLayoutID() {
        return 2131492914;
    }
}
