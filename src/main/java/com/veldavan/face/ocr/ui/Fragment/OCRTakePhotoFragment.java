/*
 * Runs the camera step of card OCR. It borrows the presenter's camera preview view, lays a
 * card-shaped frame and mask over it, and switches between shooting and reviewing a taken picture.
 * The presenter is reached only through the callback given to setOCRCallback, so that callback
 * must be set before the view is created for the preview to appear. The frame geometry is computed
 * once from the root size at first layout, and again, posted to the UI thread, whenever the camera
 * reports its preview size. Destroying the view releases the camera.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import camera.CameraPreviewView;

import com.lygroup.luckywallet.R;

import ocr.callback.IOCRTakePhotoCallback;
import ocr.callback.OCRUICallback;
import ocr.core.OCRCore;
import ocr.ui.FlashClickListener;
import ocr.ui.OCRBaseFragment;
import ocr.ui.OCRTakePhotoPresenter;
import ocr.ui.PhotoRectRunnable;
import ocr.ui.TakePhotoCallback;
import ocr.ui.TakePhotoClickListener;

import ocrcontract.ITakePhotoFragment;

import ocrutil.DrawableLoader;

import util.DisplayUtil;

import viewutil.ViewStyler;

/**
 * The default take-photo page of the OCR screen: the camera preview under a card frame with a
 * dark mask around it, and the shutter, flash, retake, confirm and back buttons. rectCrop is the
 * frame as fractions of the photo.
 */
public class OCRTakePhotoFragment extends OCRBaseFragment implements ITakePhotoFragment {
    /** Width to height of an ID card, 85.6 mm by 54 mm. */
    public static final float CARD_RATIO = 85.6f / 54f;

    /**
     * Set by setOCRCallback. presenter() casts it to TakePhotoCallback, so any other
     * implementation fails with ClassCastException once the presenter is needed.
     */
    public IOCRTakePhotoCallback iOCRTakePhotoCallback;
    public View btnTakePhoto;
    public View btnRetake;
    public View btnConfirm;
    public ImageView takenPictureView;
    public View viewPhotoRect;
    public View maskTop;
    public View rectRow;
    /**
     * The bitmap now under review, or null while the live preview is shown; every showTakenPicture
     * call replaces it.
     */
    public Bitmap takenPicture;
    /**
     * Null until initRectMaskUI first runs; each later run replaces it with values in the range 0
     * to 1.
     */
    public RectF rectCrop;
    public boolean isFlashOpen;

    @Override
    public int getLayoutID() {
        return R.layout.ocr_take_photo;
    }

    @Override
    public void setOCRCallback(IOCRTakePhotoCallback callback) {
        this.iOCRTakePhotoCallback = callback;
    }

    /** The presenter showTakePhotoFragment bound this page to (null before that). */
    private OCRTakePhotoPresenter presenter() {
        // Returns null while no callback is set, and every caller below checks for that before
        // touching the camera or the UI callback.
        return iOCRTakePhotoCallback == null ? null : ((TakePhotoCallback) iOCRTakePhotoCallback).presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The preview that showTakePhotoFragment made goes under the frame.
        View preview = presenter() == null ? null : (View) presenter().cameraView;
        FrameLayout previewContainer = findViewById(R.id.ocr_camera_preview_container);
        // Moves the preview only when it sits somewhere else. A View that still has a parent can't
        // be added again (Android throws IllegalStateException), so it is detached first. The -1
        // by -1 params mean MATCH_PARENT both ways, so the preview fills the container.
        if (preview != null && previewContainer != null && preview.getParent() != previewContainer) {
            if (preview.getParent() != null) {
                ((ViewGroup) preview.getParent()).removeView(preview);
            }
            previewContainer.addView(preview, new FrameLayout.LayoutParams(-1, -1));
        }
        return root;
    }

    @Override
    public void initView() {
        super.initView();
        btnTakePhoto = findViewById(R.id.ocr_take_photo_shutter);
        // The int picks the action TakePhotoClickListener runs for this page: 0 shutter, 1
        // confirm, 2 retake, 3 back.
        btnTakePhoto.setOnClickListener(new TakePhotoClickListener(this, 0));
        btnConfirm = findViewById(R.id.ocr_take_photo_confirm);
        btnConfirm.setOnClickListener(new TakePhotoClickListener(this, 1));
        btnRetake = findViewById(R.id.ocr_take_photo_retake);
        btnRetake.setOnClickListener(new TakePhotoClickListener(this, 2));
        findViewById(R.id.ocr_take_photo_back).setOnClickListener(new TakePhotoClickListener(this, 3));
        View btnFlash = findViewById(R.id.ocr_take_photo_flash);
        // The flash-off icon comes from the custom config, either as base64 or as a file path. The
        // same drawable instance is also handed to FlashClickListener along with the button.
        Drawable flashOffIcon = DrawableLoader.loadDrawable(-1, OCRCore.getCustomConfig().getFlashOffIconBase64(), OCRCore.getCustomConfig().getFlashOffIconPath());
        ViewStyler.setIcon(btnFlash, flashOffIcon, R.mipmap.ocr_flash_off_icon);
        btnFlash.setOnClickListener(new FlashClickListener(this, btnFlash, flashOffIcon));
        takenPictureView = findViewById(R.id.ocr_taken_picture);
        maskTop = findViewById(R.id.ocr_mask_top);
        rectRow = findViewById(R.id.ocr_photo_rect_row);
        // Starts in shooting mode with no picture. This call must follow the findViewById calls
        // above, because showTakenPicture touches those views.
        showTakenPicture(false, null);
    }

    /** At the first layout the frame is laid over the page, until the camera gives its size. */
    @Override
    public void initUILayout() {
        // Runs at once rather than posted, using the root's current size as the preview size until
        // onSurfaceChanged supplies the real one.
        new PhotoRectRunnable(this, mRootView.getWidth(), mRootView.getHeight()).run();
    }

    @Override
    public void onSurfaceChanged(double previewWidth, double previewHeight) {
        // With no root view there is nothing to lay out. post queues the work on the view's UI
        // thread, so it runs on the main thread whichever thread calls this.
        if (mRootView != null) {
            mRootView.post(new PhotoRectRunnable(this, previewWidth, previewHeight));
        }
    }

    public View getPhotoRect() {
        return findViewById(R.id.ocr_photo_rect);
    }

    /**
     * Puts the card frame in the middle of the preview as it shows at the screen's width: 90% of
     * that width unless set before (landscape sets half), the card's shape, the mask around it.
     */
    public void initRectMaskUI(int previewWidth, int previewHeight, float screenWidth) {
        viewPhotoRect = getPhotoRect();
        ViewGroup.LayoutParams rectParams = viewPhotoRect.getLayoutParams();
        // A width of zero or below means MATCH_PARENT, WRAP_CONTENT or unset rather than pixels.
        // Only then is 90% applied, and that width stays for later calls.
        if (rectParams.width <= 0) {
            rectParams.width = (int) (screenWidth * 0.9f);
            viewPhotoRect.setLayoutParams(rectParams);
        }
        // For example, with screenWidth 1080 and a 720 x 1280 preview: width 972, height 972 /
        // 1.585 ≈ 613, shown height 1080 / 720 x 1280 = 1920, left 54, top (1920 - 613) / 2 ≈ 653,
        // giving rectCrop ≈ (0.05, 0.34, 0.95, 0.66).
        float rectWidth = rectParams.width;
        float rectHeight = rectWidth / CARD_RATIO;
        float shownHeight = screenWidth / previewWidth * previewHeight;
        float left = (screenWidth - rectWidth) / 2;
        // Top is held at 0 when the frame is taller than the shown preview, and the bottom
        // fraction is capped at 1 below, keeping the vertical crop within 0 to 1.
        float top = Math.max(0, (shownHeight - rectHeight) / 2);
        maskTop.getLayoutParams().height = (int) top;
        rectRow.getLayoutParams().height = (int) rectHeight;
        // One requestLayout marks the views up to the root for a new layout pass, which also picks
        // up rectRow's new height.
        maskTop.requestLayout();
        rectCrop = new RectF(left / screenWidth, top / shownHeight, (left + rectWidth) / screenWidth, Math.min(1, (top + rectHeight) / shownHeight));
    }

    @Override
    public void showTakenPicture(boolean shown, Bitmap picture) {
        // shown=false with null clears both the stored bitmap and the image. shown=true shows the
        // picture with retake and confirm, and hides the shutter.
        takenPicture = picture;
        takenPictureView.setImageBitmap(picture);
        DisplayUtil.setVisibility(shown ? View.VISIBLE : View.GONE, takenPictureView);
        DisplayUtil.setVisibility(shown ? View.GONE : View.VISIBLE, btnTakePhoto);
        DisplayUtil.setVisibility(shown ? View.VISIBLE : View.GONE, btnRetake);
        DisplayUtil.setVisibility(shown ? View.VISIBLE : View.GONE, btnConfirm);
        // Retake is enabled only while a picture is under review, so it can't act in shooting
        // mode.
        btnRetake.setEnabled(shown);
    }

    @Override
    public void enableTakePhotoButtons(boolean enabled) {
        // Only shutter and confirm follow the flag; retake is left as it is.
        btnTakePhoto.setEnabled(enabled);
        btnConfirm.setEnabled(enabled);
    }

    /** Back closes the page through the OCR flow. */
    public boolean onBackPressed() {
        // uiCallback is cast to OCRUICallback. With no presenter or UI callback nothing happens,
        // yet true is still returned, so the back press is always consumed here.
        OCRUICallback uiCallback = presenter() == null ? null : (OCRUICallback) presenter().uiCallback;
        if (uiCallback != null) {
            uiCallback.onTakePhotoCloseClick();
        }
        return true;
    }

    /** The camera is let go with the page. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cast assumes the presenter's view is a CameraPreviewView. The release runs after
        // super.onDestroyView and is skipped when there is no camera interface.
        CameraPreviewView preview = presenter() == null ? null : (CameraPreviewView) presenter().cameraView;
        if (preview != null && preview.getCameraInterface() != null) {
            preview.getCameraInterface().release();
        }
    }

    @Override
    public void onVerifyBegin() {
    }

    @Override
    public void onVerifyEnd() {
    }
}
