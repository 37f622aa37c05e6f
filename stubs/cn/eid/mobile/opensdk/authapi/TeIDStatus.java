// Stands in for the eID app SDK's status of one eID.
package cn.eid.mobile.opensdk.authapi;

/** An eID as the test or the start example gives it; appReqCode null: its app request fails. */
public class TeIDStatus {
    private final String issuer;
    private final TeIDType type;
    private final TeIDAbilitiesTag abilitiesTag;
    private final TeIDInfo info;
    final String appReqCode;

    public TeIDStatus(String issuer, TeIDType type, TeIDAbilitiesTag abilitiesTag, TeIDInfo info, String appReqCode) {
        this.issuer = issuer;
        this.type = type;
        this.abilitiesTag = abilitiesTag;
        this.info = info;
        this.appReqCode = appReqCode;
    }

    public String getIssuer() {
        return issuer;
    }

    public TeIDType geteIDType() {
        return type;
    }

    public TeIDAbilitiesTag geteIDAbilitiesTag() {
        return abilitiesTag;
    }

    public TeIDInfo geteIDInfo() {
        return info;
    }
}
