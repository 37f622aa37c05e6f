// Stand-in for the face SDK's SgomInfoManager: keeps each security-info update it is sent.
package com.alipay.zoloz.toyger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SgomInfoManager {
    public static final List<Object[]> updates = new ArrayList<>();

    public static void updateSgomInfo(int key, Map<String, Object> info) {
        updates.add(new Object[] {key, info});
    }
}
