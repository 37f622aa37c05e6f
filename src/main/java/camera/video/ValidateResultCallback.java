package camera.video;

import core.ErrorFormatter;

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

/**
 * Every path records the outcome in info_cache and calls updateSgomInfo with the same arguments.
 * The callback may be null and is then skipped.
 */
public final class ValidateResultCallback implements ResponseListener {
    public final long startTime;
    public final ValidateParams info;
    public final ValidateCallback callback;
    public final String tag;

    public ValidateResultCallback(long j, ValidateParams validateParams, String str, ValidateCallback validateCallback) {
        this.startTime = j;
        this.info = validateParams;
        this.tag = str;
        this.callback = validateCallback;
    }

    @Override
    public final void onSuccess(int i, String str, Object obj, String str2) {
        // A null parse result is treated as an invalid response. The reported cost is the time in
        // milliseconds since startTime.
        ZimValidateRes zimValidateRes = (ZimValidateRes) BehavEncoder.parse(ZimValidateRes.class, str);
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        String str3 = "zimValidateRes is null";
        if (zimValidateRes != null) {
            str3 = zimValidateRes.toString();
        }
        RecordService instance = RecordService.getInstance();
        String[] strArr = new String[6];
        strArr[0] = "status";
        strArr[1] = "true";
        strArr[2] = "content";
        strArr[3] = str3;
        strArr[4] = "verifyCost";
        strArr[5] = String.valueOf(currentTimeMillis);
        instance.recordEvent(2, "NfcVerifyDeviceResOK", strArr);
        // Log saving failures are swallowed so they cannot stop the result dispatch below.
        try {
            if (LogUtils.needLog()) {
                LogUtils.save(this.info.id, this.tag, str3);
            }
        } catch (Throwable unused) {
        }
        // Code "2003" is checked before validity and reports the raw body as a server error.
        if (zimValidateRes != null && "2003".equals(zimValidateRes.Code)) {
            if (this.callback != null) {
                this.callback.onServerError("2003", str);
            }
            FaceDataFrameInfo.info_cache = ErrorFormatter.appendToString(new StringBuilder(""), this.info.id, ".2003.");
            SgomInfoManager.updateSgomInfo(294245281, null);
        } else if (zimValidateRes == null || !zimValidateRes.isValid() || !"Z5120".equals(zimValidateRes.getRetCodeSub())) {
            String str4;
            String str5;
            if (zimValidateRes == null || !zimValidateRes.isValid()) {
                str4 = "NET_RESPONSE_INVALID";
                str5 = str4;
            } else {
                str4 = zimValidateRes.getRetCodeSub();
                str5 = zimValidateRes.getRetMessageSub();
            }
            SessionManager.getInstance().recordResult(str4, str5);
            if (this.callback != null) {
                this.callback.onValidateFail(str4, str5, str);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(this.info.id);
            sb.append(".");
            sb.append(str4);
            sb.append(".");
            FaceDataFrameInfo.info_cache = sb.toString();
            SgomInfoManager.updateSgomInfo(294245281, null);
        } else {
            SessionManager.getInstance().recordResult(zimValidateRes.getRetCodeSub(), zimValidateRes.getRetMessageSub());
            if (this.callback != null) {
                this.callback.onSuccess();
            }
            // The success cache is the id, product code and validation code joined by dots, with
            // no trailing dot.
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.info.id);
            sb2.append(".");
            sb2.append(zimValidateRes.ResultObject.ProductRetCode);
            sb2.append(".");
            sb2.append(zimValidateRes.ResultObject.ValidationRetCode);
            FaceDataFrameInfo.info_cache = sb2.toString();
            SgomInfoManager.updateSgomInfo(294245281, null);
        }
    }

    @Override
    public final void onError(int i, String str, Object obj, String str2) {
        RecordService.getInstance().recordEvent(4, "NfcVerifyDeviceResError", "status", "false", "errMsg", str);
        if (this.callback != null) {
            ValidateCallback validateCallback = this.callback;
            StringBuilder sb = new StringBuilder();
            sb.append(i);
            validateCallback.onError(sb.toString(), str);
        }
        FaceDataFrameInfo.info_cache = ErrorFormatter.appendToString(new StringBuilder(""), this.info.id, ".Z1012.");
        SgomInfoManager.updateSgomInfo(294245281, null);
    }
}
