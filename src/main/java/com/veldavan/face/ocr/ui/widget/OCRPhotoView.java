/*
 * Shows the ID-card photo slot with tips and a take-photo link. The constructor wires the photo
 * and the link to click listeners that receive this view, colors the texts and caches the
 * configured front and back placeholder images. updatePhoto shows either the captured bitmap or
 * the placeholder for the chosen side. Only when there is no bitmap does it also reset the tip
 * texts for that side.
 */
package com.veldavan.face.ocr.ui.widget;

import ocrconfig.DocConfigManager;

import widgetapi.PhotoApi;
import widgetapi.PhotoClickListener;

import viewpost.ViewPostRunnable;

import ocrutil.DrawableLoader;
import ocrutil.ResourceIds;
import ocrutil.ResourceStrings;

import viewutil.BackgroundUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ocr.ui.OcrPhotoClickListener;
import app.wrapper.SessionManager;

import ocrverify.BaseOcrView;
import com.lygroup.luckywallet.R;

public class OCRPhotoView extends BaseOcrView implements PhotoApi {
    public final Drawable backDefaultImg;
    public final Drawable frontDefaultImg;
    public final TextView takeRequestView;
    public PhotoClickListener clickListener;
    public final TextView infoTipsView;
    public final TextView bottomTipsView;

    public OCRPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView photoContainer = findViewById(R.id.ocr_photo_image);
        if (photoContainer != null) {
            // The photo and the take-request link get separate listener instances, both holding
            // this view.
            photoContainer.setOnClickListener(new OcrPhotoClickListener(this, 0));
        }
        this.takeRequestView = findViewById(R.id.ocr_take_request);
        if (takeRequestView != null) {
            takeRequestView.setOnClickListener(new OcrPhotoClickListener(this, 1));
            takeRequestView.setTextColor(DocConfigManager.getInstance().getTakeRequestColor(SessionManager.getInstance().getContext(), ResourceIds.getResourceId("dtf_ocr_theme")));
        }
        infoTipsView = findViewById(R.id.ocr_photo_info_tips);
        if (infoTipsView != null) {
            infoTipsView.setTextColor(DocConfigManager.getInstance().getInfoTipsColor(SessionManager.getInstance().getContext(), R.color.ocr_text_primary));
        }
        bottomTipsView = findViewById(R.id.ocr_photo_bottom_tips);
        if (bottomTipsView != null) {
            bottomTipsView.setTextColor(DocConfigManager.getInstance().getBottomTipsColor(SessionManager.getInstance().getContext(), R.color.ocr_text_secondary));
        }

        View imgEnterIcon = findViewById(R.id.ocr_photo_enter_icon);
        if (imgEnterIcon != null) {
            Drawable drawable = DrawableLoader.loadDrawable(-1, DocConfigManager.getInstance()
                    .getChooseEnterIconBase64(), DocConfigManager.getInstance()
                    .getChooseEnterIconPath());
            BackgroundUtils.setBackground(imgEnterIcon, drawable);
        }

        // The placeholders are loaded once here, and either may be null. updatePhoto passes the
        // bundled mipmap for the same side alongside them.
        frontDefaultImg = DrawableLoader.loadDrawable(-1, DocConfigManager.getInstance().getFrontDefaultImgBase64(),
                DocConfigManager.getInstance().getFrontDefaultImgPath());
        backDefaultImg = DrawableLoader.loadDrawable(-1, DocConfigManager.getInstance().getBackDefaultImgBase64(),
                DocConfigManager.getInstance().getBackDefaultImgPath());

    }


    public final void updatePhoto(boolean isFront, Bitmap bitmap) {
        View imageView = findViewById(R.id.ocr_photo_image);
        if (imageView != null) {
            // A captured bitmap becomes the image content of an ImageView, or the background of
            // any other view type.
            if (bitmap != null) {
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageBitmap(bitmap);
                } else {
                    imageView.setBackground(new BitmapDrawable(SessionManager.getInstance().getContext().getResources(), bitmap));
                }
            } else {
                // No bitmap: for example, updatePhoto(false, null) hands the back placeholder and
                // ocr_back_default_img to the helper, and the tips below switch to the back-side
                // strings.
                BackgroundUtils.setBackgroundOrDefault(imageView, (isFront ? frontDefaultImg : backDefaultImg), (isFront ? R.mipmap.ocr_front_default_img : R.mipmap.ocr_back_default_img));
            }
            // Posted to the view's message queue, so it runs after this call returns and once the
            // new image is applied. It is queued in both the bitmap and the placeholder cases.
            imageView.post(new ViewPostRunnable(1, imageView));
        }

        // With a bitmap, the tip texts are left alone, so they keep the strings from the last call
        // without a photo, or the layout text.
        if (bitmap == null) {
            String infoTips = isFront ? ResourceStrings.getString(R.string.ocr_frontInfoTips, SessionManager.getInstance().getContext(), "frontInfoTips") : ResourceStrings.getString(R.string.ocr_backInfoTips, SessionManager.getInstance().getContext(), "backInfoTips");
            String bottomTips = isFront ? ResourceStrings.getString(R.string.ocr_frontInfoBottomTips, SessionManager.getInstance().getContext(), "frontInfoBottomTips") : ResourceStrings.getString(R.string.ocr_backInfoBottomTips, SessionManager.getInstance().getContext(), "backInfoBottomTips");
            if (infoTipsView != null) {
                infoTipsView.setText(infoTips);
            }
            if (bottomTipsView != null) {
                bottomTipsView.setText(bottomTips);
            }
            if (takeRequestView != null) {
                takeRequestView.setText(ResourceStrings.getString(R.string.ocr_takeRequireTxt, SessionManager.getInstance().getContext(), "takeRequireTxt"));
            }
        }
    }

    @Override // ocrverify.BaseOcrView
    public int getLayoutID() {
        return R.layout.ocr_photo_view;
    }


    @Override // widgetapi.PhotoApi
    public void setOnClickListener(PhotoClickListener photoClickListener) {
        this.clickListener = photoClickListener;
    }
}
