/*
 * Handles the outcome of a validation request. A response body is parsed, recorded as an event
 * with its elapsed time and optionally logged, then sorted into a server-error, failure or success
 * outcome; a transport error is recorded and reported as an error. Every path writes a result
 * string built from the request id to FaceDataFrameInfo.info_cache and then calls
 * SgomInfoManager.updateSgomInfo with the same fixed arguments; the ValidateCallback, when
 * present, is told the outcome.
 */
package camera.video;

import core.StringJoin;

import app.media.BehavEncoder;

import app.wrapper.SessionManager;

import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.ZimValidateRes;
import com.veldavan.face.utils.LogUtils;

import facadeverify.ResponseListener;

import result.ValidateCallback;

import request.ValidateParams;

public final class ValidateResultCallback implements ResponseListener {
    /**
     * Caller-supplied start time; onSuccess subtracts it from System.currentTimeMillis() to get
     * verifyCost.
     */
    public final long startTime;
    public final ValidateParams info;
    /**
     * May be null; every use is null-checked, so outcomes are still recorded without a listener.
     */
    public final ValidateCallback callback;
    public final String tag;

    public ValidateResultCallback(long startTime, ValidateParams params, String tag, ValidateCallback callback) {
        this.startTime = startTime;
        this.info = params;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int code, String body, Object extra, String requestId) {
        ZimValidateRes zimValidateRes = (ZimValidateRes) BehavEncoder.parse(ZimValidateRes.class, body);
        long verifyCost = System.currentTimeMillis() - this.startTime;
        String content = "zimValidateRes is null";
        if (zimValidateRes != null) {
            content = zimValidateRes.toString();
        }
        RecordService recordService = RecordService.getInstance();
        // Alternating keys and values: status=true, content=the response text or the null marker,
        // and verifyCost=the elapsed milliseconds.
        String[] keyValues = new String[6];
        keyValues[0] = "status";
        keyValues[1] = "true";
        keyValues[2] = "content";
        keyValues[3] = content;
        keyValues[4] = "verifyCost";
        keyValues[5] = String.valueOf(verifyCost);
        recordService.recordEvent(2, "NfcVerifyDeviceResOK", keyValues);
        // Any Throwable from logging is swallowed, so a logging failure cannot stop the result
        // from being dispatched.
        try {
            if (LogUtils.needLog()) {
                LogUtils.save(this.info.id, this.tag, content);
            }
        } catch (Throwable unused) {
        }
        // Code 2003 is checked before validity, so it reports a server error even when the
        // response is otherwise invalid.
        if (zimValidateRes != null && "2003".equals(zimValidateRes.Code)) {
            if (this.callback != null) {
                this.callback.onServerError("2003", body);
            }
            FaceDataFrameInfo.info_cache = StringJoin.appendToString(new StringBuilder(""), this.info.id, ".2003.");
            SgomInfoManager.updateSgomInfo(294245281, null);
        } else if (zimValidateRes == null || !zimValidateRes.isValid() || !"Z5120".equals(zimValidateRes.getRetCodeSub())) {
            String retCode;
            String retMessage;
            if (zimValidateRes == null || !zimValidateRes.isValid()) {
                // Without a usable response, the fixed code doubles as the message.
                retCode = "NET_RESPONSE_INVALID";
                retMessage = retCode;
            } else {
                retCode = zimValidateRes.getRetCodeSub();
                retMessage = zimValidateRes.getRetMessageSub();
            }
            SessionManager.getInstance().recordResult(retCode, retMessage);
            if (this.callback != null) {
                this.callback.onValidateFail(retCode, retMessage, body);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(this.info.id);
            sb.append(".");
            sb.append(retCode);
            sb.append(".");
            FaceDataFrameInfo.info_cache = sb.toString();
            SgomInfoManager.updateSgomInfo(294245281, null);
        } else {
            SessionManager.getInstance().recordResult(zimValidateRes.getRetCodeSub(), zimValidateRes.getRetMessageSub());
            if (this.callback != null) {
                this.callback.onSuccess();
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.info.id);
            sb2.append(".");
            // The success cache holds the product and validation codes, with no trailing
            // separator.
            sb2.append(zimValidateRes.ResultObject.ProductRetCode);
            sb2.append(".");
            sb2.append(zimValidateRes.ResultObject.ValidationRetCode);
            FaceDataFrameInfo.info_cache = sb2.toString();
            SgomInfoManager.updateSgomInfo(294245281, null);
        }
    }

    /**
     * Transport-level failure: the numeric code reaches the callback as its decimal string, and
     * the cache is built from the id and the fixed text ".Z1012.".
     */
    @Override
    public final void onError(int code, String message, Object extra, String requestId) {
        RecordService.getInstance().recordEvent(4, "NfcVerifyDeviceResError", "status", "false", "errMsg", message);
        if (this.callback != null) {
            ValidateCallback validateCallback = this.callback;
            StringBuilder sb = new StringBuilder();
            sb.append(code);
            validateCallback.onError(sb.toString(), message);
        }
        FaceDataFrameInfo.info_cache = StringJoin.appendToString(new StringBuilder(""), this.info.id, ".Z1012.");
        SgomInfoManager.updateSgomInfo(294245281, null);
    }
}
