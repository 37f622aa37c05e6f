// Stands in for the eID app SDK's eID carrier types.
package cn.eid.mobile.opensdk.authapi;

public enum TeIDType {
    SIM, SE
}
