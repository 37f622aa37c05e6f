// Stands in for the eID app SDK's ability tags of an eID.
package cn.eid.mobile.opensdk.authapi;

public enum TeIDAbilitiesTag {
    AUTH(0x01, "identity authentication");

    private final long index;
    private final String meaning;

    TeIDAbilitiesTag(long index, String meaning) {
        this.index = index;
        this.meaning = meaning;
    }

    public long getIndex() {
        return index;
    }

    public String getMeaning() {
        return meaning;
    }
}
