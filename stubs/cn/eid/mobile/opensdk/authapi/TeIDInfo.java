// Stands in for the eID app SDK's eID info.
package cn.eid.mobile.opensdk.authapi;

import org.json.JSONException;
import org.json.JSONObject;

public class TeIDInfo {
    private final String idcarrier;

    public TeIDInfo(String idcarrier) {
        this.idcarrier = idcarrier;
    }

    public String getIdcarrier() {
        return idcarrier;
    }

    public String toJSONString() {
        try {
            return new JSONObject().put("idcarrier", idcarrier).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
