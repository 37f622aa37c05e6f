package ocr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.Image;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.InputImageFormat;
import app.media.RecognizerLogEvent;
import app.media.ResultCode;
import app.wrapper.SessionManager;

import camera.CameraPreview;
import camera.CameraPreviewView;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.OCRIdentifyServer;
import com.veldavan.face.ocr.ui.OCRLandActivity;
import com.veldavan.face.ocr.ui.OCRPortActivity;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoFragment;

import imagelog.ImageInfoBuilder;
import lazy.LazyValue;
import ocr.activity.OCRBaseActivity;
import recognizer.TextRecognizerTask;
import vision.InputFrame;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OCRTakePhotoTest.JpegCamera.class)
public class OCRTakePhotoTest {
    /** The device's camera: a 640x480 JPEG per photo, and the preview stops for it. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        static int photos;
        @RealObject Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            photos++;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            real.stopPreview();
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    private OCRBaseActivity activity;
    private OCRContentFragment page;
    private OCRTakePhotoFragment photoPage;

    @Before
    public void backCameraTurnedAQuarter() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JpegCamera.photos = 0;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private OCRTakePhotoPresenter open(Class<? extends OCRBaseActivity> type) {
        activity = Robolectric.buildActivity(type).setup().get();
        page = activity.contentFragment;
        page.showTakePhotoFragment();
        idle(0);
        photoPage = (OCRTakePhotoFragment) page.ocrTakePhotoFragment;
        OCRTakePhotoPresenter presenter = activity.takePhotoPresenter;
        shadowOf(((CameraPreview) presenter.cameraView).surfaceView).getFakeSurfaceHolder().emitSurfaceChanged(0, 720, 1280);
        idle(0);
        return presenter;
    }

    private Camera camera() {
        return CameraPreviewView.currentCameraInterface.getCamera();
    }

    @Test
    public void showTakePhotoFragmentBindsThePageAndStartsThePreview() {
        OCRTakePhotoPresenter presenter = open(OCRPortActivity.class);
        assertSame(page.findViewById(2131296412), photoPage.getView().getParent());
        assertSame(activity, presenter.ocrView);
        assertSame(photoPage, presenter.ocrCallback);
        assertSame(activity, presenter.uiCallback);
        assertSame(presenter, ((TakePhotoCallback) photoPage.iOCRTakePhotoCallback).presenter);
        CameraPreview preview = (CameraPreview) presenter.cameraView;
        assertSame(photoPage.getView().findViewById(com.lygroup.luckywallet.R.id.ocr_camera_preview_container), preview.getParent());
        assertTrue(shadowOf(camera()).isPreviewing());
        assertEquals(90, shadowOf(camera()).getDisplayOrientation());
        // Preview 640x480 turned upright is 480x640: (int) (-1 / 480.0 * 640) is -1, so both MATCH_PARENT.
        assertEquals(-1, preview.getLayoutParams().width);
        assertEquals(-1, preview.getLayoutParams().height);
        presenter.onSurfaceChanged(720, 1440);
        assertEquals(-2, preview.getLayoutParams().height);
    }

    @Test
    public void shutterConfirmRetakeAndBack() {
        OCRTakePhotoPresenter presenter = open(OCRPortActivity.class);
        photoPage.btnTakePhoto.performClick();
        photoPage.btnTakePhoto.performClick();
        assertEquals(1, JpegCamera.photos);
        assertEquals(480, photoPage.takenPicture.getWidth());
        assertEquals(640, photoPage.takenPicture.getHeight());
        assertSame(presenter.imageData, photoPage.takenPicture);
        assertEquals(View.VISIBLE, photoPage.btnConfirm.getVisibility());

        photoPage.btnRetake.performClick();
        assertTrue(shadowOf(camera()).isPreviewing());
        assertNull(presenter.imageData);
        assertNull(photoPage.takenPicture);
        assertTrue(photoPage.btnTakePhoto.isEnabled());

        ((TakePhotoCallback) photoPage.iOCRTakePhotoCallback).lastFlashClickTime = -1L; // the shutter's one-second guard
        photoPage.btnTakePhoto.performClick();
        Bitmap photo = photoPage.takenPicture;
        Camera camera = camera();
        OCRIdentifyServer.setCard("Anna Li", "11010519491231002X");
        photoPage.btnConfirm.performClick();
        assertEquals(Math.round(photo.getWidth() * photoPage.rectCrop.width()), page.bitmapCrop.getWidth(), 1);
        assertEquals(Math.round(photo.getHeight() * photoPage.rectCrop.height()), page.bitmapCrop.getHeight(), 1);
        List<String> identify = RecordService.getInstance().records.stream().filter(r -> r.get(1).equals("ocrIdentify")).reduce((a, b) -> b).get();
        assertEquals("camera", identify.get(identify.size() - 1));
        idle(400);
        assertNull(page.ocrTakePhotoFragment);
        assertTrue(shadowOf(camera).isReleased());

        page.showTakePhotoFragment();
        idle(0);
        page.ocrTakePhotoFragment.getView().findViewById(com.lygroup.luckywallet.R.id.ocr_take_photo_back).performClick();
        idle(400);
        assertNull(page.ocrTakePhotoFragment);
    }

    @Test
    public void flashTurnsTheTorchOnAndOffAndTheIconFollowsTheCamera() {
        open(OCRPortActivity.class);
        ImageView flash = photoPage.getView().findViewById(com.lygroup.luckywallet.R.id.ocr_take_photo_flash);
        flash.performClick();
        // The default camera has no torch: the mode stays and the icon stays off.
        assertFalse(photoPage.isFlashOpen);
        assertEquals(2131623952, shadowOf(flash.getDrawable()).getCreatedFromResId());

        Camera.Parameters parameters = camera().getParameters();
        shadowOf(parameters).setSupportedFlashModes("off", "torch");
        camera().setParameters(parameters);
        flash.performClick();
        assertTrue(photoPage.isFlashOpen);
        assertEquals("torch", camera().getParameters().getFlashMode());
        assertEquals(2131623959, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertFalse(photoPage.isFlashOpen);
        assertEquals("off", camera().getParameters().getFlashMode());
        assertEquals(2131623952, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }
}
