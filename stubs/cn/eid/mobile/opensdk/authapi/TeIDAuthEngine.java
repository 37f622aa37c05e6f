// Stands in for the eID app SDK's engine: the device's eIDs and their app request codes.
package cn.eid.mobile.opensdk.authapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Reports the eIDs put in installed (RC_01 when there are none). */
public final class TeIDAuthEngine {
    private static final TeIDAuthEngine INSTANCE = new TeIDAuthEngine();

    public final List<TeIDStatus> installed = new ArrayList<>();
    private String lastError = "";

    public static TeIDAuthEngine eID_GetInstance(Context context) {
        return INSTANCE;
    }

    public long eID_GeteIDStatusList(ReqParams params, TeIDStatusList result) {
        if (installed.isEmpty()) {
            lastError = "no eID on this device";
            return TeIDResultCode.RC_01.getIndex();
        }
        result.statusList.addAll(installed);
        return TeIDResultCode.RC_00.getIndex();
    }

    public long eID_GeteIDAppReqCode(TeIDStatus status, StringResult result) {
        if (status.appReqCode == null) {
            lastError = "no app request code from " + status.getIssuer();
            return TeIDResultCode.RC_02.getIndex();
        }
        result.data = status.appReqCode;
        return TeIDResultCode.RC_00.getIndex();
    }

    public String eID_GetLastError() {
        return lastError;
    }
}
