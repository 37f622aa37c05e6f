/*
 * Fills a full-screen overlay that either asks the user to take a photo or, in the required stage,
 * reports a failed identification with a heading, a message and a confirm button.
 * showRequiredDialog looks up the localized strings for the chosen stage. It hands them, with the
 * stored message-box callback, to updateDialogViews, which applies configured images and colors
 * and shows or hides the failure group. The callback must be stored through setOnClickListener
 * before showRequiredDialog runs, because the value in the field at that moment is what the
 * confirm button's listener receives.
 */
package com.veldavan.face.ocr.ui.overlay;

import ocrconfig.DocConfigManager;

import clicklistener.DialogClickListener;
import clicklistener.ViewClickListener;

import ocrutil.DrawableLoader;
import ocrutil.LocaleUtil;
import ocrutil.ResourceIds;
import ocrutil.ResourceStrings;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.wrapper.SessionManager;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.custom.DocConfig;

import java.util.Locale;
import com.lygroup.luckywallet.R;

public class OcrPhotoRequiredOverlay extends FrameLayout {
    public final ImageView exitIconView;
    public IDTUICallBack.MessageBoxCallBack messageBoxCallback;

    public OcrPhotoRequiredOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so taps on the overlay's empty areas are consumed here and do not reach the
        // views beneath it.
        setClickable(true);
        // getLayoutId is overridable and runs from this constructor, so a subclass override
        // executes before that subclass's own fields are initialized.
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        exitIconView = findViewById(R.id.ocr_required_exit_icon);
        if (exitIconView != null) {
            exitIconView.setOnClickListener(new ViewClickListener(0, this));
        }
    }

    /**
     * Each configured image comes from a base64 setting and a path setting: the failure-dialog set
     * when isRequiredStage is true, the take-request set otherwise. A view missing from the layout
     * is simply skipped.
     */
    public final void updateDialogViews(boolean isRequiredStage, String title, String requireTitle, String requireMsg, String buttonText, IDTUICallBack.MessageBoxCallBack callback) {
        ImageView requiredImage = findViewById(R.id.ocr_required_image);
        if (requiredImage != null) {
            Bitmap bitmap = isRequiredStage ? DrawableLoader.loadBitmap(DocConfigManager.getInstance().getDialogIdentifyFailImgBase64(), DocConfigManager.getInstance().getDialogIdentifyFailImgPath()) : DrawableLoader.loadBitmap(DocConfigManager.getInstance().getTakeRequestImgBase64(), DocConfigManager.getInstance().getTakeRequestImgPath());
            if (bitmap != null) {
                requiredImage.setImageBitmap(bitmap);
            } else {
                String language = LocaleUtil.getLanguage().toLowerCase(Locale.ENGLISH);
                boolean isEnglish = !TextUtils.isEmpty(language) && !language.startsWith("zh");
                requiredImage.setImageResource(isEnglish ? R.mipmap.ocr_take_request_img_en : R.mipmap.ocr_take_request_img_zh);
            }
        }
        if (exitIconView != null) {
            Bitmap exitIcon = isRequiredStage ? DrawableLoader.loadBitmap(DocConfigManager.getInstance().getDialogIdentifyFailExitIconBase64(), DocConfigManager.getInstance().getDialogIdentifyFailExitIconPath()) : DrawableLoader.loadBitmap(DocConfigManager.getInstance().getTakeRequestExitIconBase64(), DocConfigManager.getInstance().getTakeRequestExitIconPath());
            // Without a configured icon, the exit view keeps the image from its layout.
            if (exitIcon != null) {
                exitIconView.setImageBitmap(exitIcon);
            }
        }
        TextView titleView = findViewById(R.id.ocr_required_title);
        if (titleView != null) {
            titleView.setText(title);
            DocConfig docConfig = DocConfigManager.getInstance();
            Context context = SessionManager.getInstance().getContext();
            titleView.setTextColor(isRequiredStage ? docConfig.getDialogIdentifyFailTitleColor(context, R.color.ocr_text_primary) : docConfig.getTakeRequestTitleColor(context, R.color.ocr_text_primary));
        }
        View identifyFailGroup = findViewById(R.id.ocr_identify_fail_group);
        if (identifyFailGroup != null) {
            // Outside the required stage the group is hidden and the block below is skipped, so
            // its texts and listener keep whatever an earlier required-stage call set.
            identifyFailGroup.setVisibility(isRequiredStage ? View.VISIBLE : View.GONE);
        }
        if (isRequiredStage) {
            TextView requireTitleView = findViewById(R.id.ocr_identify_fail_require_title);
            if (requireTitleView != null) {
                requireTitleView.setText(requireTitle);
                requireTitleView.setTextColor(DocConfigManager.getInstance().getDialogIdentifyFailTxtColor(SessionManager.getInstance().getContext(), R.color.ocr_text_primary));
            }
            TextView requireMsgView = findViewById(R.id.ocr_identify_fail_msg);
            if (requireMsgView != null) {
                requireMsgView.setText(requireMsg);
                requireMsgView.setTextColor(DocConfigManager.getInstance().getDialogIdentifyFailHintColor(SessionManager.getInstance().getContext(), R.color.ocr_text_secondary));
            }
            TextView confirmButton = findViewById(R.id.ocr_identify_fail_button);
            if (confirmButton != null) {
                confirmButton.setText(buttonText);
                confirmButton.setTextColor(ResourceIds.getResourceId("dtf_ocr_theme"));
                confirmButton.setTextColor(DocConfigManager.getInstance().getDialogIdentifyFailConfirmColor(SessionManager.getInstance().getContext(), ResourceIds.getResourceId("dtf_ocr_theme")));
                // Each call installs a new listener holding this overlay and the callback given
                // here, replacing the previous one.
                confirmButton.setOnClickListener(new DialogClickListener(this, callback));
            }
        }
    }

    public final void showRequiredDialog(boolean isRequiredStage, String reason) {
        Context context = getContext();
        // Strings are looked up by resource id plus a key. In the photo-request stage only the
        // title is filled and the other three are empty strings, since updateDialogViews does not
        // use them in that stage.
        String title = isRequiredStage ? ResourceStrings.getString(R.string.ocr_dialogIdentityFailTitle, context, "dialogIdentityFailTitle") : ResourceStrings.getString(R.string.ocr_takeRequireTxt, context, "takeRequireTitle");
        String requireTitle = isRequiredStage ? ResourceStrings.getString(R.string.ocr_dialogIdentityFailRequireTitle, getContext(), "dialogIdentityFailRequireTitle") : "";
        String requireMsg = isRequiredStage ? ResourceStrings.getString(R.string.ocr_dialogIdentityFailRequireMsg, getContext(), "dialogIdentityFailRequireMsg") : "";
        // "camera".equals(reason) is null-safe: "camera" picks the retry text, while any other
        // reason, null included, picks the re-upload text.
        String buttonText = isRequiredStage ? ResourceStrings.getString("camera".equals(reason) ? R.string.ocr_dialogIdentityFailRetry : R.string.ocr_dialogIdentityFailReUpload, "camera".equals(reason) ? getContext() : getContext(), "camera".equals(reason) ? "dialogIdentityFailRetry" : "dialogIdentityFailReUpload") : "";
        // Passes the callback stored by setOnClickListener at this moment, which is null if none
        // has been stored yet.
        updateDialogViews(isRequiredStage, title, requireTitle, requireMsg, buttonText, this.messageBoxCallback);
    }

    public int getLayoutId() {
        return R.layout.ocr_photo_required_overlay;
    }

    /**
     * Overloads rather than overrides View.setOnClickListener: it only stores the message-box
     * callback for showRequiredDialog and attaches nothing to a view.
     */
    public void setOnClickListener(IDTUICallBack.MessageBoxCallBack callback) {
        this.messageBoxCallback = callback;
    }
}
