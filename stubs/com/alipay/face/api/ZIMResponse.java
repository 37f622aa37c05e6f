// Stand-in for the face SDK's verification response: a result code and its reason.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
