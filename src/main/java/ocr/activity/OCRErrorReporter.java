/*
 * Ends the OCR activity with an error code, first storing the code as the session's result and
 * logging it.
 */
package ocr.activity;

import android.app.Activity;

import app.wrapper.SessionManager;

import com.veldavan.face.log.RecordService;

/**
 * Ends the OCR screen with an error code (Z1008: the user left, Z7001: a bad page class), kept as
 * the session's result.
 */
public final class OCRErrorReporter {
    public final Activity activity;

    public OCRErrorReporter(Activity activity) {
        this.activity = activity;
    }

    public void report(String code) {
        // The result is recorded before finishing, so it is in place when the activity closes.
        SessionManager.getInstance().recordResult(code, null);
        RecordService.getInstance().recordEvent(4, "ocrExit", "code", code);
        activity.finish();
    }
}
