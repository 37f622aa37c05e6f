// Stands in for the eID app SDK's list of eID statuses.
package cn.eid.mobile.opensdk.authapi;

import java.util.ArrayList;
import java.util.List;

public class TeIDStatusList {
    public final List<TeIDStatus> statusList = new ArrayList<>();
}
