/*
 * Runs the document capture screen, OCRPortActivity and OCRLandActivity over OCRBaseActivity,
 * under Robolectric. It checks what the content fragment shows: stage tips, inputs, the next
 * button, dialogs, the photo source chooser, the take-photo page and the loading view. Tests call
 * fragment methods and click live views, idling the main looper so posted work and animations run.
 * Styling comes from the DocConfig installed in DocConfigManager. Outcomes are read from the
 * activity's stage, its finishing state and the session result code.
 */
package com.veldavan.face.ocr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.wrapper.SessionManager;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoFragment;
import com.veldavan.face.ocr.ui.custom.DocConfig;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.utils.ClientConfigUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import ocr.activity.OCRBaseActivity;
import ocrconfig.DocConfigManager;
import ocrflow.OCRConfig;
import ocrflow.OCRStage;
import ocrresult.OCRResult;
import ocrutil.DrawableLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.lygroup.luckywallet.R;

@RunWith(RobolectricTestRunner.class)
public class OCRScreenTest {
    private OCRBaseActivity activity;
    private OCRContentFragment page;

    /**
     * These statics outlive one test in the same process, so each is put back: a fresh DocConfig,
     * empty client config, album source -1, no take-photo class override and no UI listener.
     */
    @Before
    public void reset() {
        DocConfigManager.setInstance(new DocConfig());
        ClientConfigUtil.clientConfig.clear();
        ClientConfigUtil.ocrSourceAlbum = -1;
        OCRConfig.getPageConfig().fragmentClass = null;
        DTFOcrFacade.ocrListener = null;
    }

    /**
     * Sets up the activity, then runs work already posted to the main looper so the content
     * fragment and its views exist before the test reads them.
     */
    private OCRContentFragment start(Class<? extends OCRBaseActivity> type) {
        activity = Robolectric.buildActivity(type).setup().get();
        idle(0);
        page = activity.contentFragment;
        return page;
    }

    /**
     * Advances the main looper's clock by the given time and runs whatever falls due, animation
     * frames included; 0 runs only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void portAndLandActivitiesShowTheFrontPageStyledByTheDocConfig() {
        DocConfig config = DocConfigManager.getInstance();
        // Sets the selected-stage text colour, the disabled button colour and the page background,
        // and gives a 4 by 4 PNG as base64 for the front image, so each can be seen on the first
        // page of both activities.
        config.setInfoPageBgColor("#FF123456");
        config.setNextDisableBgColor("#FF333333");
        config.setStageSelectedTxtColor("#FFFF0000");
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        config.setFrontDefaultImgBase64(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        for (Class<? extends OCRBaseActivity> type : new Class[]{OCRPortActivity.class, OCRLandActivity.class}) {
            start(type);
            assertEquals(View.VISIBLE, page.getTitleView().getVisibility());
            assertEquals(OCRStage.DTFOCRVerifyFront, activity.getCurrentStage());
            // The front tip takes the selected colour, while the back tip keeps the unselected
            // default 0xFF777777.
            assertEquals(Color.RED, ((TextView) page.findViewById(R.id.ocr_stage_front_tips)).getCurrentTextColor());
            assertEquals(0xFF777777, ((TextView) page.findViewById(R.id.ocr_stage_back_tips)).getCurrentTextColor());
            assertEquals("Portrait side", text(R.id.ocr_photo_info_tips));
            assertTrue(((ImageView) page.findViewById(R.id.ocr_photo_image)).getDrawable() instanceof BitmapDrawable);
            // Before any recognised result the info block stays hidden and next stays disabled in
            // the disabled colour.
            assertEquals(View.INVISIBLE, page.infoView.getVisibility());
            Button next = page.findViewById(R.id.ocr_next_button);
            assertEquals("Next", next.getText().toString());
            assertFalse(next.isEnabled());
            assertEquals(0xFF333333, ((ColorDrawable) next.getBackground()).getColor());
            assertEquals(0xFF123456, ((ColorDrawable) page.getContainer().getBackground()).getColor());
        }
    }

    @Test
    public void nextChecksNameAndNumberAndIgnoresADoubleClick() {
        start(OCRPortActivity.class);
        // Each case fails a different check in order: empty name, a name with a digit, a blank
        // number, then a number differing from the accepted one only in its last character. Each
        // shows a toast and keeps the front stage.
        String[][] cases = {{"", "", "Please enter your name"}, {"Anna1", "", "The name is not valid"},
                {"张三", " ", "Please enter your ID number"}, {"张三", "110105194912310021", "The ID number is not valid"}};
        for (String[] c : cases) {
            ((TextView) page.findViewById(R.id.ocr_input_cert_name)).setText(c[0]);
            ((TextView) page.findViewById(R.id.ocr_input_cert_no)).setText(c[1]);
            page.onClickNext();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertEquals(OCRStage.DTFOCRVerifyFront, activity.getCurrentStage());
        }
        ((TextView) page.findViewById(R.id.ocr_input_cert_no)).setText("11010519491231002X");
        Button next = page.findViewById(R.id.ocr_next_button);
        // Two quick clicks move only one stage, from front to back, and store the number. The back
        // tip then takes the selected default 0xFF222222 and next is disabled again for the new
        // side.
        next.performClick();
        next.performClick();
        assertEquals(OCRStage.DTFOCRVerifyBack, activity.getCurrentStage());
        assertEquals("11010519491231002X", activity.ocrInfo.certNo);
        assertEquals(0xFF222222, ((TextView) page.findViewById(R.id.ocr_stage_back_tips)).getCurrentTextColor());
        assertEquals("Emblem side", text(R.id.ocr_photo_info_tips));
        assertFalse(next.isEnabled());
    }

    @Test
    public void identityResultFillsTheFrontOrShowsTheFailure() {
        start(OCRPortActivity.class);
        // A 100 by 50 photo with a card box at left 10, top 5, width 50, height 20 gets success
        // code 1000. The recognised name and number fill the inputs, the image is shown at the
        // box's size of 50 by 20, and the button becomes an enabled Confirm.
        page.onPhotoTakenCompleted(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), null, "camera");
        OCRInfo info = new OCRInfo();
        info.name = "张三";
        info.num = "11010519491231002X";
        info.cardLeft = "10";
        info.cardTop = "5";
        info.cardWidth = "50";
        info.cardHeight = "20";
        OCRResult success = new OCRResult();
        success.code = "1000";
        page.onIdentityResult(info, success);
        assertEquals("张三", text(R.id.ocr_input_cert_name));
        assertEquals("11010519491231002X", text(R.id.ocr_input_cert_no));
        assertEquals(View.VISIBLE, page.infoView.getVisibility());
        assertEquals("Confirm", text(R.id.ocr_next_button));
        assertTrue(page.findViewById(R.id.ocr_next_button).isEnabled());
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.ocr_photo_image)).getDrawable()).getBitmap();
        assertEquals(50, shown.getWidth());
        assertEquals(20, shown.getHeight());

        // Z1001 from the camera opens the retake dialog and puts the page back to its unrecognised
        // state, hiding the info block and disabling next.
        OCRResult failure = new OCRResult();
        failure.code = "Z1001";
        failure.photoSource = "camera";
        page.onIdentityResult(null, failure);
        assertEquals(View.VISIBLE, page.takeRequiredDialog.getVisibility());
        assertEquals("ID card not recognized", text(R.id.ocr_required_title));
        assertEquals("Take again", text(R.id.ocr_identify_fail_button));
        assertEquals(View.INVISIBLE, page.infoView.getVisibility());
        assertFalse(page.findViewById(R.id.ocr_next_button).isEnabled());

        // Z6001 with its own title and confirm text uses the common alert instead, without a
        // cancel button.
        failure.code = "Z6001";
        failure.title = "Too many tries";
        failure.confirmText = "OK";
        page.onIdentityResult(null, failure);
        assertEquals(View.VISIBLE, page.commonDialog.getVisibility());
        assertEquals("Too many tries", ((TextView) page.commonDialog.findViewById(com.lygroup.luckywallet.R.id.ocr_alert_title)).getText().toString());
        assertEquals(View.GONE, page.commonDialog.findViewById(com.lygroup.luckywallet.R.id.ocr_alert_cancel).getVisibility());
    }

    @Test
    public void aFailedCameraPhotoOffersToTakeItAgain() {
        start(OCRPortActivity.class);
        page.onPhotoTakenCompleted(null, null, "camera"); // the identify server fails an empty photo
        assertEquals("Take again", text(R.id.ocr_identify_fail_button));
    }

    @Test
    public void aConfiguredImageThatIsNoBase64IsLoadedFromItsPath() throws Exception {
        File file = File.createTempFile("front", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(9, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A source that is not valid base64 falls back to reading the file at the path, here a 9
        // by 3 PNG.
        Bitmap image = DrawableLoader.loadBitmap("!!not base64!!", file.getPath());
        assertEquals(9, image.getWidth());
        assertEquals(3, image.getHeight());
    }

    @Test
    public void photoCardOpensTheSourceChooserWhoseActionsReachThePage() {
        // OCR_SOURCE_ALBUM set to 1 makes a photo tap open the source chooser instead of going to
        // the camera.
        ClientConfigUtil.clientConfig.put("OCR_SOURCE_ALBUM", "1");
        start(OCRPortActivity.class);
        View photo = page.findViewById(R.id.ocr_photo_image);
        photo.performClick();
        View chooser = page.photoSourceChooseOverlay;
        View panel = chooser.findViewById(R.id.ocr_source_choose_panel);
        assertEquals(View.VISIBLE, chooser.getVisibility());
        // The panel starts pushed down and slides into place; 400 ms of looper time brings it to
        // 0.
        assertTrue(panel.getTranslationY() > 0);
        idle(400);
        assertEquals(0f, panel.getTranslationY(), 0f);
        // Tapping the overlay itself dismisses the chooser.
        chooser.performClick();
        assertEquals(View.GONE, chooser.getVisibility());

        page.imageClickTime = -1L; // the one-second guard would drop the next tap
        photo.performClick();
        chooser.findViewById(com.lygroup.luckywallet.R.id.ocr_choose_album).performClick();
        // Album starts a pick intent. Camera, once permission is granted, adds the take-photo
        // fragment and shows its container. Either choice closes the chooser.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(View.GONE, chooser.getVisibility());

        grantCamera();
        page.imageClickTime = -1L;
        photo.performClick();
        chooser.findViewById(com.lygroup.luckywallet.R.id.ocr_choose_camera).performClick();
        idle(0);
        assertTrue(page.ocrTakePhotoFragment instanceof OCRTakePhotoFragment);
        assertTrue(page.ocrTakePhotoFragment.isAdded());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ocr_take_photo_container).getVisibility());
        assertEquals(View.GONE, chooser.getVisibility());
    }

    @Test
    public void withoutTheAlbumSwitchThePhotoCardAsksForTheCameraThenOpensIt() {
        start(OCRPortActivity.class);
        // Without the album switch a tap asks for the camera permission and adds no fragment until
        // the grant arrives through onRequestPermissionsResult with REQUEST_CAMERA.
        page.findViewById(R.id.ocr_photo_image).performClick();
        assertNull(page.ocrTakePhotoFragment);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        grantCamera();
        activity.onRequestPermissionsResult(OCRBaseActivity.REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(0);
        assertTrue(page.ocrTakePhotoFragment.isAdded());
        assertEquals(View.GONE, page.photoSourceChooseOverlay.getVisibility());

        // The requirements tip reuses takeRequiredDialog, titled Photo requirements, with the
        // failure group hidden.
        page.findViewById(R.id.ocr_take_request).performClick();
        assertEquals(View.VISIBLE, page.takeRequiredDialog.getVisibility());
        assertEquals("Photo requirements", text(R.id.ocr_required_title));
        assertEquals(View.GONE, page.findViewById(R.id.ocr_identify_fail_group).getVisibility());
    }

    @Test
    public void aTakePhotoClassThatIsNoTakePhotoPageEndsTheScreen() {
        // A take-photo class that is not an OCRTakePhotoFragment is refused: no fragment is kept,
        // the session result becomes Z7001 and the activity finishes.
        OCRConfig.getPageConfig().fragmentClass = Fragment.class;
        start(OCRPortActivity.class);
        page.showTakePhotoFragment();
        assertNull(page.ocrTakePhotoFragment);
        assertEquals("Z7001", SessionManager.getInstance().resultCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheTakePhotoPageThenAsksBeforeLeaving() {
        grantCamera();
        // The listener's title replaces the default, while the message and cancel text shown are
        // the screen's own. Answering false for a left close image puts the close button on the
        // right.
        DTFOcrFacade.ocrListener = () -> new IDTUIListener() {
            public String onAlertTitle(String title) { return "Really leave?"; }
            public String onAlertMessage(String message) { return ""; }
            public String onAlertCancelButton(String cancelText) { return null; }
            public String onAlertOKButton(String okText) { return null; }
            public boolean onIsPageScanCloseImageLeft() { return false; }
            public int onPageScanCloseImage() { return 0; }
        };
        start(OCRPortActivity.class);
        assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) page.findViewById(R.id.ocr_title_close_container).getLayoutParams()).gravity);
        page.showTakePhotoFragment();
        idle(0);
        // Back first dismisses the take-photo page. After its 400 ms exit the fragment is gone
        // from both the manager and page, and its container is hidden with its slide reset.
        activity.onBackPressed();
        idle(400);
        assertNull(page.ocrTakePhotoFragment);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ocr_take_photo_container).getVisibility());
        assertEquals(0f, page.findViewById(R.id.ocr_take_photo_container).getTranslationX(), 0f);
        assertTrue(activity.getFragmentManager().getFragments().stream().noneMatch(f -> f instanceof OCRTakePhotoFragment));

        page.findViewById(R.id.ocr_title_close_container).performClick();
        View dialog = page.commonDialog;
        assertEquals(View.VISIBLE, dialog.getVisibility());
        TextView title = dialog.findViewById(com.lygroup.luckywallet.R.id.ocr_alert_title);
        TextView cancel = dialog.findViewById(com.lygroup.luckywallet.R.id.ocr_alert_cancel);
        assertEquals("Really leave?", title.getText().toString());
        assertEquals("Your progress will be lost.", ((TextView) dialog.findViewById(com.lygroup.luckywallet.R.id.ocr_alert_message)).getText().toString());
        assertEquals("Continue", cancel.getText().toString());
        // Cancel hides the dialog and keeps the activity alive.
        cancel.performClick();
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        assertFalse(activity.isFinishing());

        // With the take-photo page gone, back opens the leave dialog, and confirming finishes the
        // activity with result Z1008.
        activity.onBackPressed();
        dialog.findViewById(com.lygroup.luckywallet.R.id.ocr_alert_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("Z1008", SessionManager.getInstance().resultCode);
    }

    @Test
    public void loadingShowsItsTextOnlyWhenAsked() {
        start(OCRPortActivity.class);
        TextView message = page.getLoadingView().findViewById(com.lygroup.luckywallet.R.id.ocr_loading_text);
        // The second argument decides whether the loading message is filled; hiding leaves the
        // text already there.
        page.setLoadingVisibility(View.VISIBLE, false);
        assertEquals(View.VISIBLE, page.getLoadingView().getVisibility());
        assertEquals("", message.getText().toString());
        page.setLoadingVisibility(View.VISIBLE, true);
        assertEquals("Preparing face verification…", message.getText().toString());
        page.hideLoading();
        assertEquals(View.INVISIBLE, page.getLoadingView().getVisibility());
        assertNotEquals("", message.getText().toString());
    }
}
