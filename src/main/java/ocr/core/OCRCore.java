/*
 * Bridges the OCR screen to the card identification service and the camera shutter. The static
 * identify call encodes a photo, sends it, and routes the answer through OCRIdentifyListener; an
 * instance receives the JPEG from a Camera shutter, rotates it to match the preview, mirrors it
 * when needed, and hands it to the owner's presenter and page.
 */
package ocr.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Base64;

import app.media.BehavEncoder;

import camera.CameraPreviewView;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.OCRIdentifyServer;
import com.veldavan.face.ocr.ui.custom.DocConfig;

import ocr.ui.OCRTakePhotoPresenter;
import ocr.ui.TakePhotoCallback;

import ocrcontract.IOCRContentView;
import ocrcontract.ITakePhotoFragment;

import ocrconfig.DocConfigManager;

/**
 * The OCR core: the host's UI config, the card identification, and the receiver of the
 * shutter's JPEG for owner, a TakePhotoCallback, from camera; mirrored turns the photo over for a
 * camera that faces the user.
 */
public final class OCRCore implements Camera.PictureCallback {
    /**
     * Must be a TakePhotoCallback; onPictureTaken casts it.
     */
    public final Object owner;
    /**
     * May be null; when set it is a Camera and is only used to restart the preview.
     */
    public final Object camera;
    public final boolean mirrored;

    public OCRCore(int kind, Object owner, Object camera, boolean mirrored) {
        this.owner = owner;
        this.camera = camera;
        this.mirrored = mirrored;
    }

    /**
     * Returns the shared configuration from DocConfigManager.
     */
    public static DocConfig getCustomConfig() {
        return DocConfigManager.getInstance();
    }

    /**
     * Sends the card photo (JPEG in Base64; empty without a photo) to the identify server. Its
     * answer reaches view.onIdentityResult, its cost and failures verifyListener; source is where
     * the photo came from ("camera" or the album's).
     */
    public static void identify(Bitmap photo, String source, OCRVerifyListener verifyListener, IOCRContentView view) {
        // Started before encoding, so the presenter hears of the start even if the upload never
        // returns.
        verifyListener.onVerifyStart();
        byte[] jpeg = photo == null ? null : BehavEncoder.toBytes(photo);
        // NO_WRAP keeps the Base64 text on one line; a null photo sends an empty string rather
        // than skipping the call.
        OCRIdentifyServer.identify(jpeg == null ? "" : Base64.encodeToString(jpeg, Base64.NO_WRAP), new OCRIdentifyListener(view, verifyListener, source));
    }

    /** The photo, turned upright as the preview showed it, goes on the page for confirm or retake. */
    @Override
    public void onPictureTaken(byte[] data, Camera unused) {
        // The presenter and its page are read from owner on each call rather than stored.
        OCRTakePhotoPresenter presenter = ((TakePhotoCallback) owner).presenter;
        ITakePhotoFragment page = (ITakePhotoFragment) presenter.ocrCallback;
        Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (photo == null) {
            // Nothing to show: the preview runs again and the shutter may be pressed again.
            RecordService.getInstance().recordEvent(4, "takePhotoEx", "errMsg", "photoIsEmpty", "size", String.valueOf(data.length));
            // After a capture the camera's preview stops, so it must be restarted for another
            // shot.
            if (camera != null) {
                ((Camera) camera).startPreview();
            }
            // Re-enables the buttons so the user can retry.
            page.enableTakePhotoButtons(true);
            return;
        }
        // Rotate first, then mirror, so the flip runs along the upright image's horizontal axis.
        Matrix matrix = new Matrix();
        matrix.postRotate(((CameraPreviewView) presenter.cameraView).getCameraInterface().displayOrientation);
        if (mirrored) {
            matrix.postScale(-1, 1);
        }
        // createBitmap applies the matrix and sizes the result to the turned bounds, swapping
        // width and height for 90 and 270 degrees.
        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        // Kept on the presenter so a confirm can use the same upright bitmap that the page shows.
        presenter.imageData = photo;
        page.showTakenPicture(true, photo);
    }
}
