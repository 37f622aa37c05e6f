// Stands in for the eID app SDK's result codes.
package cn.eid.mobile.opensdk.authapi;

public enum TeIDResultCode {
    RC_00(0x00), RC_01(0x01), RC_02(0x02);

    private final long index;

    TeIDResultCode(long index) {
        this.index = index;
    }

    public long getIndex() {
        return index;
    }
}
