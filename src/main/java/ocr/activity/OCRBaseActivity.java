/*
 * Hosts the OCR content fragment and implements its callback: it checks the name and ID number the
 * user confirms, advances the stage from front to back to transition, and routes album picks and
 * camera photos to the fragment and identification requests to OCRCore. Permission and activity
 * results come back through the framework and are passed to the fragment; exits and errors end the
 * activity via the error reporter.
 */
package ocr.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.InputStream;

import app.wrapper.SessionManager;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

import ocr.core.OCRCore;
import ocr.core.OCRVerifyListener;
import ocr.ui.OCRTakePhotoPresenter;
import ocrcontract.IOCRCallback;
import ocrflow.OCRPresenter;
import ocrflow.OCRStage;
import ocrresult.OCRResult;

/**
 * Hosts the OCR screen (OCRContentFragment) and runs its flow: front side, back side, then the
 * move to liveness. fullScreen and transparentStatusBar record how the page set the status bar.
 */
public class OCRBaseActivity extends Activity implements IOCRCallback {
    /**
     * Request codes for the camera permission and the album pick; their results are matched in
     * onRequestPermissionsResult and onActivityResult.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    private static final String CONTENT_TAG = "OCRContentFragment";
    /**
     * Weights for the first 17 digits of the ID check, one per position.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public boolean fullScreen;
    public boolean transparentStatusBar;
    public final OCRErrorReporter errorReporter = new OCRErrorReporter(this);
    public OCRContentFragment contentFragment;
    /**
     * The flow always starts on the front side; nextStage is the only place that moves it.
     */
    public OCRStage currentStage = OCRStage.DTFOCRVerifyFront;
    /** The name and number the user confirmed on the front side. */
    public OCRInfo ocrInfo;
    public OCRTakePhotoPresenter takePhotoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the fragment is set up, so the session has a context from the start.
        SessionManager.getInstance().setContext(this);
        // Read from the orientation the activity was created in.
        SessionManager.getInstance().landscapeMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A recreated activity finds the fragment the system already restored under this tag, so a
        // second copy is not added.
        contentFragment = (OCRContentFragment) getFragmentManager().findFragmentByTag(CONTENT_TAG);
        if (contentFragment == null) {
            contentFragment = new OCRContentFragment();
            getFragmentManager().beginTransaction().add(android.R.id.content, contentFragment, CONTENT_TAG).commit();
        }
        // Set on every create, since a recreated activity is a new callback object.
        contentFragment.setOCRCallback(this);
    }

    @Override
    public void onBackPressed() {
        // The fragment can claim the back press; only when it does not, or is absent, does the
        // activity close.
        if (contentFragment == null || !contentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public OCRStage getCurrentStage() {
        return currentStage;
    }

    @Override
    public String updateOcrInfo(OCRInfo info) {
        // A null field counts as empty; surrounding spaces are ignored throughout the check.
        String name = info.certName == null ? "" : info.certName.trim();
        String number = info.certNo == null ? "" : info.certNo.trim();
        // Returns a string key naming the first failed check, or an empty string when both fields
        // pass.
        if (name.isEmpty()) {
            return "ocr_cert_name_empty";
        }
        // Letters of any script, with dots or spaces between them: "张三", "Anna Li", "阿依·买买提".
        if (!name.matches("\\p{L}[\\p{L}·. ]*\\p{L}")) {
            return "ocr_cert_name_invalid";
        }
        if (number.isEmpty()) {
            return "ocr_cert_no_invalid_empty";
        }
        if (!isResidentIdNumber(number)) {
            return "ocr_cert_no_invalid";
        }
        // The trimmed values are written back and kept only after every check passes.
        info.certName = name;
        info.certNo = number;
        ocrInfo = info;
        return "";
    }

    /** 17 digits and the ISO 7064 MOD 11-2 check character (digit or X). */
    static boolean isResidentIdNumber(String number) {
        // Any length other than 18, or a non-digit before the last place, fails before the sum is
        // computed.
        if (!number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // Example: a weighted sum of 46 gives 46 % 11 = 2, and index 2 of the check string is X,
        // so the last character must be X or x.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    @Override
    public OCRStage nextStage(OCRResult result) {
        // Front goes to back, back goes to transition, and transition stays where it is.
        if (currentStage == OCRStage.DTFOCRVerifyFront) {
            currentStage = OCRStage.DTFOCRVerifyBack;
        } else if (currentStage == OCRStage.DTFOCRVerifyBack) {
            currentStage = OCRStage.DTFOCRVerifyTransition;
        }
        // Logged on every call, even when the stage did not change.
        RecordService.getInstance().recordEvent(2, "ocrStage", "stage", currentStage.name);
        return currentStage;
    }

    @Override
    public OCRPresenter getOCRTakePhotoPresenter() {
        // Made lazily and kept for the activity's life, so every caller shares one presenter.
        if (takePhotoPresenter == null) {
            takePhotoPresenter = new OCRTakePhotoPresenter();
            // The activity serves as both the presenter's view and its UI callback.
            takePhotoPresenter.ocrView = takePhotoPresenter.uiCallback = this;
        }
        return takePhotoPresenter;
    }

    @Override
    public boolean checkPermission() {
        // Returns true at once when the permission is already held; otherwise the request is
        // asynchronous and false is returned.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the request was interrupted; that and a refusal are both recorded
        // as a denial.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            contentFragment.onPermissionGranted();
        } else {
            RecordService.getInstance().recordEvent(4, "ocrPermission", "camera", "denied");
        }
    }

    @Override
    public void choosePhoto() {
        // The picked image returns in onActivityResult under REQUEST_ALBUM.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other requests, a cancelled pick and a result without an image.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The stream is closed on every path; any failure to open or read it is recorded and
        // dropped.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                // Album photos carry no card frame, so the rect is null; an undecodable image is
                // dropped without a message.
                contentFragment.onPhotoTakenCompleted(bitmap, null, "album");
            }
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
        }
    }

    @Override
    public void startOCRIdentify(Bitmap bitmap, String source) {
        // An empty or null source is logged as an empty string.
        RecordService.getInstance().recordEvent(2, "ocrIdentify", "stage", currentStage.name, "source", TextUtils.isEmpty(source) ? "" : source);
        contentFragment.showLoading();
        // The presenter is cast to OCRVerifyListener, so it must implement that interface; the
        // fragment receives the result.
        OCRCore.identify(bitmap, source, (OCRVerifyListener) getOCRTakePhotoPresenter(), contentFragment);
    }

    /** The confirmed photo of the take-photo page, with its card frame (fractions) and source. */
    public void processImage(Bitmap bitmap, RectF rect, String source) {
        // Passes the photo to the fragment with its card frame and source.
        contentFragment.onPhotoTakenCompleted(bitmap, rect, source);
    }

    @Override
    public void onExit() {
        // Leaving the screen is reported as an error code, not a normal finish.
        errorReporter.report("Z1008");
    }

    @Override
    public void onError(String code) {
        errorReporter.report(code);
    }

    @Override
    public void onTakePhotoCloseClick() {
        contentFragment.finishTakePhotoPage();
    }
}
