/*
 * Passes face verification outcomes to a method-channel result: response hands on the response
 * code and reason as a "code,reason" string, while handleResult maps a scanner permission error
 * code to a boolean or an error.
 */
package app.face.verify;

import channel.MethodResult;

import android.util.Log;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMResponse;

public final class FaceVerifyCallback implements ZIMCallback {
    public final MethodResult result;

    public FaceVerifyCallback(MethodResult result) {
        this.result = result;
    }

    /**
     * A null code means permission is granted (true); a denial is reported as false rather than as
     * an error.
     */
    public void handleResult(String errorCode) {
        if (errorCode == null) {
            result.success(Boolean.TRUE);
        } else if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            result.success(Boolean.FALSE);
        } else if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
            result.error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "Another request is ongoing and multiple requests cannot be handled at once.", null);
        } else {
            result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
        }
    }

    @Override
    public boolean response(ZIMResponse response) {
        // Only a missing response or a code other than 1000 is logged; any non-null response,
        // failed or not, still reaches success.
        if (response == null || 1000 != response.code) {
            Log.e("AliyunFace", "face verify error.");
        }
        // Without a response there is no code to hand on, so the caller gets an error.
        if (response == null) {
            result.error("FACE_VERIFY_ERROR", "face verify error.", null);
            return true;
        }
        String resultStr = response.code + "," + response.reason;
        result.success(resultStr);
        return true;
    }
}
