/*
 * Holds the parsed reply of a device validation call, with the outcome nested in ValidateResult.
 * The helper methods read that nested part without failing when it is absent.
 */
package com.veldavan.face.network.model;

/**
 * Body of the server's answer to a device validation request. Code "200" means the server took
 * the request; ResultObject then tells the validation outcome.
 */
public class ZimValidateRes {
    public String Code;
    public String Message;
    public String RequestId;
    public ValidateResult ResultObject;

    public static class ValidateResult {
        public String ProductRetCode;
        public String ValidationRetCode;
        public String RetCodeSub;
        public String RetMessageSub;

        @Override
        public String toString() {
            return "{ProductRetCode=" + ProductRetCode + ", ValidationRetCode=" + ValidationRetCode
                    + ", RetCodeSub=" + RetCodeSub + ", RetMessageSub=" + RetMessageSub + "}";
        }
    }

    /**
     * True only when Code is exactly "200" and a ResultObject came back. A null Code or a missing
     * body gives false, and ValidationRetCode is not checked here.
     */
    public boolean isValid() {
        return "200".equals(Code) && ResultObject != null;
    }

    /**
     * Returns null both when ResultObject is missing and when the server left the field out, so
     * this method alone can't tell the two apart.
     */
    public String getRetCodeSub() {
        return ResultObject == null ? null : ResultObject.RetCodeSub;
    }

    public String getRetMessageSub() {
        return ResultObject == null ? null : ResultObject.RetMessageSub;
    }

    @Override
    public String toString() {
        return "ZimValidateRes{Code=" + Code + ", Message=" + Message + ", RequestId=" + RequestId
                + ", ResultObject=" + ResultObject + "}";
    }
}
