/*
 * Exercises the OCR capture flow under Robolectric. It covers the camera page with its presenter,
 * shutter, flash and card frame, the identify answer on the content page, popups tied to an anchor
 * view, and the log event that reports an input image's format and size. A shadow Camera turns
 * every takePicture into a 640x480 JPEG. setUp registers a back camera mounted at 90 degrees and
 * grants the camera permission. Fragment transactions, posted layout work and delayed removals run
 * only when a test idles the main looper, so assertions come after an idle of the needed length.
 */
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.InputImageFormat;
import app.media.RecognizerLogEvent;
import app.media.ResultCode;
import app.wrapper.SessionManager;

import camera.CameraPreview;
import camera.CameraPreviewView;

import com.lygroup.luckywallet.R;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.OCRIdentifyServer;
import com.veldavan.face.ocr.ui.OCRLandActivity;
import com.veldavan.face.ocr.ui.OCRPortActivity;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoFragment;
import com.veldavan.face.ocr.ui.custom.DocConfig;

import imagelog.ImageInfoBuilder;
import lazy.LazyValue;
import menu.CascadingPopup;
import menu.StandardPopup;
import ocr.activity.OCRBaseActivity;
import ocr.core.OCRIdentifyListener;
import ocrconfig.DocConfigManager;
import ocrflow.OCRConfig;
import recognizer.TextRecognizerTask;
import vision.InputFrame;
import widget.MenuPopupList;
import widget.PopupSpinner;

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
        /**
         * Static so tests can read it without the shadow instance. setUp zeroes it before each
         * test.
         */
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

    /**
     * At 90 degrees, every preview and photo arrives sideways and must be turned upright by the
     * code under test. Clearing fragmentClass and installing a fresh DocConfig keeps one test's
     * page setup from reaching the next.
     */
    @Before
    public void backCameraTurnedAQuarter() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JpegCamera.photos = 0;
        OCRConfig.getPageConfig().fragmentClass = null;
        DocConfigManager.setInstance(new DocConfig());
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then. idle(0) runs
     * only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds the activity and commits the camera page. It then fakes a 720x1280 surface so the
     * presenter opens the camera and starts the preview. The first idle lets the transaction
     * finish before the surface exists, and the second lets the surface work complete.
     */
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

    /**
     * The camera the preview currently holds. Tests that check release keep their own reference,
     * since this one may move on.
     */
    private Camera camera() {
        return CameraPreviewView.currentCameraInterface.getCamera();
    }

    @Test
    public void showTakePhotoFragmentBindsThePageAndStartsThePreview() {
        OCRTakePhotoPresenter presenter = open(OCRPortActivity.class);
        assertSame(page.findViewById(R.id.ocr_take_photo_container), photoPage.getView().getParent());
        // The presenter is bound to the activity as its view and UI callback, and to the camera
        // page as its OCR callback.
        assertSame(activity, presenter.ocrView);
        assertSame(photoPage, presenter.ocrCallback);
        assertSame(activity, presenter.uiCallback);
        CameraPreview preview = (CameraPreview) presenter.cameraView;
        assertSame(photoPage.getView().findViewById(R.id.ocr_camera_preview_container), preview.getParent());
        assertTrue(shadowOf(camera()).isPreviewing());
        assertEquals(90, shadowOf(camera()).getDisplayOrientation());
        // Preview 640x480 turned upright is 480x640: as high as 640 / 480 of the screen's width.
        int screenWidth = util.DisplayUtil.getScreenSize(activity).x;
        // For example, a 720-pixel-wide screen gives a preview 960 pixels high.
        assertEquals((int) (screenWidth / 480.0 * 640), preview.getLayoutParams().height);
        // A new surface size reshapes the preview by its own ratio: 1440 / 720 = 2, so the height
        // becomes twice the screen width.
        presenter.onSurfaceChanged(720, 1440);
        assertEquals(screenWidth * 2, preview.getLayoutParams().height);
    }

    @Test
    public void shutterConfirmRetakeAndBack() {
        OCRTakePhotoPresenter presenter = open(OCRPortActivity.class);
        photoPage.btnTakePhoto.performClick();
        // The second click falls inside the shutter guard, so only one photo is taken.
        photoPage.btnTakePhoto.performClick();
        assertEquals(1, JpegCamera.photos);
        assertEquals(640, photoPage.takenPicture.getHeight()); // turned upright
        assertSame(presenter.imageData, photoPage.takenPicture);
        assertEquals(View.VISIBLE, photoPage.btnConfirm.getVisibility());

        // Retake restarts the stopped preview, drops the held image and enables the shutter again.
        photoPage.btnRetake.performClick();
        assertTrue(shadowOf(camera()).isPreviewing());
        assertNull(presenter.imageData);
        assertTrue(photoPage.btnTakePhoto.isEnabled());

        ((TakePhotoCallback) photoPage.iOCRTakePhotoCallback).lastShutterClickTime = -1L; // the shutter's one-second guard
        photoPage.btnTakePhoto.performClick();
        Bitmap photo = photoPage.takenPicture;
        Camera camera = camera();
        // Sets the name and number the identify server answers with when the crop is sent.
        OCRIdentifyServer.setCard("Anna Li", "11010519491231002X");
        photoPage.btnConfirm.performClick();
        // The crop takes rectCrop's fractions of the photo's width and height, allowing one pixel
        // for rounding.
        assertEquals(Math.round(photo.getWidth() * photoPage.rectCrop.width()), page.bitmapCrop.getWidth(), 1);
        assertEquals(Math.round(photo.getHeight() * photoPage.rectCrop.height()), page.bitmapCrop.getHeight(), 1);
        assertTrue(RecordService.getInstance().records.contains(List.of("2", "ocrIdentify", "stage", "front", "source", "camera")));
        // The camera page is removed and the camera released only after a delay, so 400 ms are
        // idled before checking.
        idle(400);
        assertNull(page.ocrTakePhotoFragment);
        assertTrue(shadowOf(camera).isReleased());

        page.showTakePhotoFragment();
        idle(0);
        // The back button removes the page by the same delayed path.
        page.ocrTakePhotoFragment.getView().findViewById(R.id.ocr_take_photo_back).performClick();
        idle(400);
        assertNull(page.ocrTakePhotoFragment);
    }

    @Test
    public void flashTurnsTheTorchOnAndOffAndTheIconFollowsTheCamera() {
        open(OCRPortActivity.class);
        ImageView flash = photoPage.getView().findViewById(R.id.ocr_take_photo_flash);
        flash.performClick();
        // The default camera has no torch: the mode stays and the icon stays off.
        assertFalse(photoPage.isFlashOpen);
        assertEquals(R.mipmap.ocr_flash_off_icon, shadowOf(flash.getDrawable()).getCreatedFromResId());

        // Advertising torch support lets the first click switch the torch on and the second switch
        // it off. The icon follows the camera's mode.
        Camera.Parameters parameters = camera().getParameters();
        shadowOf(parameters).setSupportedFlashModes("off", "torch");
        camera().setParameters(parameters);
        flash.performClick();
        assertTrue(photoPage.isFlashOpen);
        assertEquals("torch", camera().getParameters().getFlashMode());
        assertEquals(R.mipmap.ocr_flash_on_icon, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertFalse(photoPage.isFlashOpen);
        assertEquals("off", camera().getParameters().getFlashMode());
        assertEquals(R.mipmap.ocr_flash_off_icon, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cardFrameIsLaidOutAtTheFirstLayoutAndSizedInPortraitAndLandscape() {
        open(OCRPortActivity.class);
        // hasInit is set by the first layout, which open has already run.
        assertTrue(photoPage.hasInit);
        float screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Portrait: 90% of the width, the card's shape, centred on the 480x640 preview shown at full width.
        assertEquals((int) (screenWidth * 0.9f), photoPage.getPhotoRect().getLayoutParams().width);
        float shownHeight = screenWidth / 480 * 640;
        // The frame's height is its width over CARD_RATIO. The mask above it takes half of what
        // remains of the preview's shown height, e.g. 960 shown and 648 wide on a 720-pixel
        // screen.
        float rectHeight = (int) (screenWidth * 0.9f) / OCRTakePhotoFragment.CARD_RATIO;
        assertEquals((int) ((shownHeight - rectHeight) / 2), photoPage.maskTop.getLayoutParams().height);
        assertEquals((shownHeight - rectHeight) / 2 / shownHeight, photoPage.rectCrop.top, 1e-3);
        // The frame is centred, so its left edge is (1 - 0.9) / 2 = 0.05 of the width.
        assertEquals(0.05f, photoPage.rectCrop.left, 1e-3);

        // Switching to landscape qualifiers and opening the landscape activity puts the session in
        // landscape mode.
        RuntimeEnvironment.setQualifiers("+land");
        open(OCRLandActivity.class);
        assertTrue(SessionManager.getInstance().landscapeMode);
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Running the runnable directly with a 640x480 preview sizes the frame to half the screen
        // width.
        new PhotoRectRunnable(photoPage, 640, 480).run();
        assertEquals((int) (screenWidth * 0.5), photoPage.viewPhotoRect.getLayoutParams().width);
        // Zeroing the row shows that the next layout pass recomputes its height rather than
        // keeping a stale one.
        photoPage.rectRow.getLayoutParams().height = 0;
        idle(0); // RectMaskRunnable runs after the new width is laid out
        assertEquals((int) ((int) (screenWidth * 0.5) / OCRTakePhotoFragment.CARD_RATIO), photoPage.rectRow.getLayoutParams().height);
        // Half the width, centred, gives a left edge of (1 - 0.5) / 2 = 0.25.
        assertEquals(0.25f, photoPage.rectCrop.left, 1e-3);
    }

    @Test
    public void popupKindsFollowTheirAnchorAtEachLayout() {
        activity = Robolectric.buildActivity(OCRPortActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.contentFragment.getView();
        View anchor = root.findViewById(R.id.ocr_title);
        ViewTreeObserver window = anchor.getViewTreeObserver();
        // Two menus shown on one anchor stay up through a layout pass and are all dismissed once
        // the anchor is hidden.
        CascadingPopup cascade = new CascadingPopup();
        cascade.show(anchor, new MenuPopupList(activity));
        cascade.show(anchor, new MenuPopupList(activity));
        window.dispatchOnGlobalLayout();
        assertTrue(cascade.isShowing());
        anchor.setVisibility(View.GONE);
        window.dispatchOnGlobalLayout();
        assertTrue(cascade.showingMenus.isEmpty());

        // The anchor is still GONE here, yet the modal window survives the layout pass.
        MenuPopupList modal = new MenuPopupList(activity);
        modal.setModal(true);
        StandardPopup standard = new StandardPopup(modal);
        standard.show(anchor);
        window.dispatchOnGlobalLayout();
        assertTrue(standard.isShowing()); // a modal window is left where it is
        // With modal off, the next layout pass dismisses the window because its anchor is hidden.
        modal.setModal(false);
        window.dispatchOnGlobalLayout();
        assertFalse(standard.isShowing());

        PopupSpinner spinner = new PopupSpinner(activity);
        // Clicking a spinner that isn't attached shows nothing. Once it is attached, its popup
        // appears after the looper idles.
        spinner.performClick();
        assertFalse(spinner.popup.isShowing());
        root.addView(spinner, 300, 50);
        idle(0);
        assertTrue(spinner.popup.isShowing());
        window.dispatchOnGlobalLayout();
        // At layout, the popup takes the spinner's 300-pixel width.
        assertEquals(300, spinner.popup.getWidth());
        root.removeView(spinner);
        // After the spinner leaves its parent, the next layout pass dismisses the popup.
        window.dispatchOnGlobalLayout();
        assertFalse(spinner.popup.isShowing());
    }

    @Test
    public void identifyAnswerFillsTheFrontAndItsErrorShowsTheOverlay() {
        activity = Robolectric.buildActivity(OCRPortActivity.class).setup().get();
        page = activity.contentFragment;
        OCRIdentifyServer.setCard("Anna Li", "11010519491231002X");
        // The album bitmap goes straight to onPhotoTakenCompleted, so no camera is opened.
        page.onPhotoTakenCompleted(Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888), null, "album");
        assertEquals("Anna Li", ((TextView) page.findViewById(R.id.ocr_input_cert_name)).getText().toString());
        assertEquals("11010519491231002X", ((TextView) page.findViewById(R.id.ocr_input_cert_no)).getText().toString());
        assertEquals(View.VISIBLE, page.infoView.getVisibility());
        // The last record is the cost entry. Its fields 2, 4 and 5 hold the kind, the key and the
        // stage.
        List<String> cost = RecordService.getInstance().records.get(RecordService.getInstance().records.size() - 1);
        assertEquals(List.of("takePhotoCost", "stage", "front"), List.of(cost.get(2), cost.get(4), cost.get(5)));

        // A null bitmap shows the identify-failed overlay and hides the info panel.
        page.onPhotoTakenCompleted(null, null, "camera");
        assertTrue(page.takeRequiredDialog.findViewById(R.id.ocr_identify_fail_group).isShown()); // the identify-failed overlay
        assertEquals(View.INVISIBLE, page.infoView.getVisibility());

        // A verify error finishes the activity and stores result code Z1020.
        activity.takePhotoPresenter.onVerifyError(new IllegalStateException("no answer"));
        assertTrue(activity.isFinishing());
        assertEquals("Z1020", SessionManager.getInstance().resultCode);
    }

    @Test
    public void anAlbumPhotoBeforeTheCameraPageIsCostedAndFailedAsAfterIt() {
        activity = Robolectric.buildActivity(OCRPortActivity.class).setup().get();
        activity.contentFragment.onPhotoTakenCompleted(Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888), null, "album");
        List<List<String>> records = RecordService.getInstance().records;
        assertEquals("front", records.get(records.size() - 1).get(5));
        // A 200 answer whose body is not JSON ends the flow just like a verify error, even though
        // the camera page was never opened.
        new OCRIdentifyListener(activity.contentFragment, activity.takePhotoPresenter, "album").onSuccess(200, "not JSON", null, "ocr-x");
        assertTrue(activity.isFinishing());
        assertEquals("Z1020", SessionManager.getInstance().resultCode);
    }

    /**
     * Fills the presenter's fields directly, then digs out the ImageInfoBuilder nested in the log
     * event that buildLogEvent returns.
     */
    private static ImageInfoBuilder verifyRequestImage(InputFrame frame) {
        OCRTakePhotoPresenter presenter = new OCRTakePhotoPresenter();
        presenter.ocrView = new TextRecognizerTask("latin", true);
        presenter.startTime = 42;
        presenter.ocrCallback = ResultCode.NO_ERROR;
        presenter.cameraView = new LazyValue(() -> "first");
        presenter.uiCallback = new LazyValue(() -> "second");
        presenter.imageData = frame;
        return ((app.media.ImageInfo) ((RecognizerLogEvent) presenter.buildLogEvent().holder.event).builder.info).builder;
    }

    /**
     * A 640x480 Image of the given format with a single plane whose buffer holds 307200 = 640 x
     * 480 bytes.
     */
    private static InputFrame frame(int format) {
        Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return 640; }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return ByteBuffer.allocate(307200); }
        };
        return new InputFrame(new Image() {
            public int getFormat() { return format; }
            public int getWidth() { return 640; }
            public int getHeight() { return 480; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return new Image.Plane[] {plane}; }
            public void close() { }
        });
    }

    @Test
    public void buildLogEventLogsTheImageFormatAndByteSize() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ImageInfoBuilder info = verifyRequestImage(new InputFrame(bitmap));
        assertEquals(InputImageFormat.BITMAP, info.format);
        assertEquals(bitmap.getAllocationByteCount(), info.byteSize);
        info = verifyRequestImage(frame(35));
        assertEquals(InputImageFormat.YUV_420_888, info.format);
        // 460800 is 640 x 480 x 3 / 2, a full 4:2:0 frame, not the single plane's 307200.
        assertEquals(460800, info.byteSize);
        info = verifyRequestImage(frame(16));
        assertEquals(InputImageFormat.NV16, info.format);
        // NV16 is logged with a size of 0.
        assertEquals(0, info.byteSize);
        assertEquals(InputImageFormat.UNKNOWN_FORMAT, verifyRequestImage(frame(1)).format);
        info = verifyRequestImage(frame(17));
        assertEquals(InputImageFormat.NV21, info.format);
        // NV21 is logged with the plane's buffer size, 307200.
        assertEquals(307200, info.byteSize);
    }
}
