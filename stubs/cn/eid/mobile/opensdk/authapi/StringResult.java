// Stands in for the eID app SDK's text result holder.
package cn.eid.mobile.opensdk.authapi;

public class StringResult {
    public String data;
}
