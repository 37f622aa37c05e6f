/*
 * Sets up the title bar's close button. When the OCR result callback carries a UI listener, the
 * button moves to the right if that listener says it should not be on the left, and its image is
 * swapped. Without that listener the layout's defaults stay in place. Any exception during this
 * setup is recorded as an event instead of failing construction.
 */
package com.veldavan.face.ocr.ui.widget;

import ocrconfig.DocConfigManager;

import widgetapi.TitleApi;

import clicklistener.ViewClickListener;

import ocrutil.DrawableLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.verify.IOcrResultCallback;

import ocrverify.BaseOcrView;
import com.lygroup.luckywallet.R;

public class OCRTitleView extends BaseOcrView implements TitleApi {
    public View.OnClickListener clickListener;

    public OCRTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout container = findViewById(R.id.ocr_title_close_container);
        container.setOnClickListener(new ViewClickListener(3, this));
        try {
            // This is read from a static field, so the view reflects whatever callback is
            // registered when it is constructed.
            IOcrResultCallback ocrListener = DTFOcrFacade.ocrListener;
            IDTUIListener ocrCustomUIListener = ocrListener != null ? ocrListener.getUiCustomListener() : null;
            if (ocrCustomUIListener != null) {
                if (!ocrCustomUIListener.onIsPageScanCloseImageLeft()) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    params.gravity = Gravity.RIGHT;
                    container.setLayoutParams(params);
                }
                View closeImage =  findViewById(R.id.ocr_title_close_image);
                int closeImageId = ocrCustomUIListener.onPageScanCloseImage();
                if (closeImage != null) {
                    // Only a positive resource id is applied; zero or a negative value keeps the
                    // layout image.
                    if (closeImageId > 0) {
                        if (closeImage instanceof ImageView) {
                            ((ImageView) closeImage).setImageResource(closeImageId);
                        } else {
                            closeImage.setBackgroundResource(closeImageId);
                        }
                    }

                    // This is applied after the listener's image, so a configured exit bitmap
                    // wins, but only on an ImageView.
                    Bitmap bitmap = DrawableLoader.loadBitmap(DocConfigManager.getInstance().getExitIconBase64(), DocConfigManager.getInstance().getExitIconPath());
                    if (bitmap != null) {
                        if (closeImage instanceof ImageView) {
                            ((ImageView) closeImage).setImageBitmap(bitmap);
                        }
                    }
                }
            }
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(4, "ocrTitleInitEx", "errMsg", Log.getStackTraceString(e));
        }
    }

    @Override // ocrverify.BaseOcrView
    public int getLayoutID() {
        return R.layout.ocr_title_view;
    }

    @Override // widgetapi.TitleApi
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
