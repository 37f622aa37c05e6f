// Stand-in for the face SDK's verification callback (the SDK can't be had here).
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
