// Stand-in for the face SDK's FaceDataFrameInfo: the cache of the last verification outcome.
package com.alipay.zoloz.toyger.blob;

public class FaceDataFrameInfo {
    public static String info_cache;
}
