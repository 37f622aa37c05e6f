/*
 * Builds the photo-source action sheet. It inflates its layout, colours the mask and the three
 * entries from DocConfigManager, and wires each entry to an OcrOverlayClickListener that carries
 * an action code and this overlay. The holder is set separately through
 * setPhotoSourceChooseClickListener.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lygroup.luckywallet.R;

import app.ocr.ui.OcrOverlayClickListener;
import app.wrapper.SessionManager;

import com.veldavan.face.ocr.ui.custom.DocConfig;

import ocr.callback.OcrOverlayHolder;
import ocrconfig.DocConfigManager;
import ocrcontract.IPhotoSourceChooseView;

/**
 * Slide-up panel to choose the photo source: camera (action 1), album (2) or cancel, which like a
 * tap on the dimmed mask closes it (0). The holder is the page the actions go to.
 */
public class PhotoSourceChooseOverlay extends FrameLayout implements IPhotoSourceChooseView {
    public OcrOverlayHolder holder;

    public PhotoSourceChooseOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ocr_photo_source_choose, this);
        // Colours are read once, here, with the session context, and each call passes a resource
        // id for its default.
        DocConfig config = DocConfigManager.getInstance();
        Context sessionContext = SessionManager.getInstance().getContext();
        setBackgroundColor(config.getOcrActionSheetMaskColor(sessionContext, R.color.ocr_action_sheet_mask));
        // The listener on the overlay itself fires only for taps that no clickable child takes,
        // such as taps on the dimmed mask. The text entries become clickable through their own
        // listeners and consume their taps.
        setOnClickListener(new OcrOverlayClickListener(this, 0));
        TextView camera = findViewById(R.id.ocr_choose_camera);
        camera.setTextColor(config.getChooseTakePhotoColor(sessionContext, R.color.ocr_text_primary));
        camera.setOnClickListener(new OcrOverlayClickListener(this, 1));
        TextView album = findViewById(R.id.ocr_choose_album);
        album.setTextColor(config.getChooseFromAlbumColor(sessionContext, R.color.ocr_text_primary));
        album.setOnClickListener(new OcrOverlayClickListener(this, 2));
        TextView cancel = findViewById(R.id.ocr_choose_cancel);
        cancel.setTextColor(config.getChooseCancelColor(sessionContext, R.color.ocr_text_secondary));
        cancel.setOnClickListener(new OcrOverlayClickListener(this, 0));
    }

    @Override
    public void setPhotoSourceChooseClickListener(OcrOverlayHolder holder) {
        this.holder = holder;
    }
}
