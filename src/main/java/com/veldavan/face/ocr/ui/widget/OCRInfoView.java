/*
 * Builds the form where the recognized name and certificate number are shown for checking and
 * editing. The constructor applies localized titles, hints and configured colors, attaches one
 * listener to both clear buttons and styles the notice banner. getInfo later reads whatever the
 * two inputs hold at that moment.
 */
package com.veldavan.face.ocr.ui.widget;

import ocrconfig.DocConfigManager;

import widgetapi.InfoApi;

import clicklistener.ViewClickListener;

import ocrutil.DrawableLoader;
import ocrutil.ResourceIds;
import ocrutil.ResourceStrings;

import viewutil.BackgroundUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.wrapper.SessionManager;

import com.veldavan.face.network.model.OCRInfo;

import ocrverify.BaseOcrView;
import com.lygroup.luckywallet.R;

public class OCRInfoView extends BaseOcrView implements InfoApi {

    public OCRInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This single listener instance is attached to both clear buttons below.
        ViewClickListener viewClickListener = new ViewClickListener(2, this);

        TextView certNameTitle = findViewById(R.id.ocr_cert_name_title);
        if (certNameTitle != null) {
            certNameTitle.setText(ResourceStrings.getString(R.string.ocr_certNameTitle, context, "certNameTitle"));
            // A hint on a TextView shows only while its text is empty, so these hints appear only
            // if the title string resolves to empty.
            certNameTitle.setHint(ResourceStrings.getString(R.string.ocr_certNameHint, context, "certNameHint"));
            certNameTitle.setTextColor(DocConfigManager.getInstance().getInfoCertNameColor(SessionManager.getInstance().getContext(), R.color.ocr_text_primary));
        }
        TextView certNoTitle = findViewById(R.id.ocr_cert_no_title);
        if (certNoTitle != null) {
            certNoTitle.setText(ResourceStrings.getString(R.string.ocr_certNoTitle, context, "certNoTitle"));
            certNoTitle.setHint(ResourceStrings.getString(R.string.ocr_certNoHint, context, "certNoHint"));
            certNoTitle.setTextColor(DocConfigManager.getInstance().getInfoCertNoColor(SessionManager.getInstance().getContext(), R.color.ocr_text_primary));
        }
        TextView noticeTitle = findViewById(R.id.ocr_notice_title);
        if (noticeTitle != null) {
            noticeTitle.setText(ResourceStrings.getString(R.string.ocr_resultCheckTips, context, "resultCheckTips"));
            // The notice text color is tied to the theme color resource, looked up by name.
            noticeTitle.setTextColor(DocConfigManager.getInstance().getInfoNoticeTxtColor(SessionManager.getInstance().getContext(), ResourceIds.getResourceId("dtf_ocr_theme")));
        }

        // The clear icon is loaded once and shared by both buttons; the name button keeps its
        // layout background when the icon is null.
        Drawable clearIcon = DrawableLoader.loadDrawable(-1, DocConfigManager.getInstance().getCleanIconBase64(), DocConfigManager.getInstance().getCleanIconPath());
        View certNameClearButton = findViewById(R.id.ocr_cert_name_clear);
        if (certNameClearButton != null) {
            certNameClearButton.setOnClickListener(viewClickListener);
            if (clearIcon != null) {
                BackgroundUtils.setBackground(certNameClearButton, clearIcon);
            }
        }
        View certNoClearButton = findViewById(R.id.ocr_cert_no_clear);
        if (certNoClearButton != null) {
            certNoClearButton.setOnClickListener(viewClickListener);
            BackgroundUtils.setBackground(certNoClearButton, clearIcon);
        }

        View noticeLayout = findViewById(R.id.ocr_notice_layout);
        if (noticeLayout != null) {
            // Unlike the other color getters here, this one receives a resource name string rather
            // than a resource id.
            noticeLayout.setBackgroundColor(DocConfigManager.getInstance().getInfoNoticeBgColor(SessionManager.getInstance().getContext(), "dtf_ocr_notice_bg"));
        }
        View noticeIcon = findViewById(R.id.ocr_notice_icon);
        if (noticeIcon != null) {
            Drawable drawable = DrawableLoader.loadDrawable(-1, DocConfigManager.getInstance().getInfoNoticeIconBase64(), DocConfigManager.getInstance().getInfoNoticeIconPath());
            // With no configured notice icon, the bundled icon is looked up by name; otherwise the
            // configured drawable becomes the background.
            if (drawable == null)
                noticeIcon.setBackgroundResource(ResourceIds.getResourceId("dtf_ocr_icon_notice"));
            else {
                BackgroundUtils.setBackground(noticeIcon, drawable);
            }
        }

        EditText tvInputName = findViewById(R.id.ocr_input_cert_name);
        if (tvInputName != null) {
            // The input text uses the result color getters, while both inputs share one hint color
            // from the info settings.
            tvInputName.setTextColor(DocConfigManager.getInstance().getResultCertNameColor(SessionManager.getInstance().getContext(), R.color.ocr_text_primary));
            tvInputName.setHintTextColor(DocConfigManager.getInstance().getInfoHintColor(SessionManager.getInstance().getContext(), R.color.ocr_hint_text));
        }
        EditText tvInputNo = findViewById(R.id.ocr_input_cert_no);
        if (tvInputNo != null) {
            tvInputNo.setTextColor(DocConfigManager.getInstance().getResultCertNoColor(SessionManager.getInstance().getContext(), R.color.ocr_text_primary));
            tvInputNo.setHintTextColor(DocConfigManager.getInstance().getInfoHintColor(SessionManager.getInstance().getContext(), R.color.ocr_hint_text));
        }
    }


    @Override // ocrverify.BaseOcrView
    public int getLayoutID() {
        return R.layout.ocr_info_view;
    }

    @Override // widgetapi.InfoApi
    public OCRInfo getInfo() {
        // A new OCRInfo is built on each call. A field stays at its OCRInfo default when its input
        // is missing from the layout; otherwise it holds the current text, which may be empty and
        // includes any user edits.
        OCRInfo info = new OCRInfo();
        TextView tvInputName = findViewById(R.id.ocr_input_cert_name);
        if (tvInputName != null) {
            info.certName = tvInputName.getText().toString();
        }
        TextView tvInputNo = findViewById(R.id.ocr_input_cert_no);
        if (tvInputNo != null) {
            info.certNo = tvInputNo.getText().toString();
        }
        return info;
    }
}
