// Stands in for the eID app SDK's request parameters.
package cn.eid.mobile.opensdk.authapi;

public class ReqParams {
}
