// Stands in for the face SDK's ToygerPairFaceInfo: a paired face with the faces found in its frames.
package com.veldavan.toyger.base.face;

import java.util.ArrayList;
import java.util.List;

public class ToygerPairFaceInfo {
    public List<FaceInfo> faceInfos = new ArrayList<>();

    public static class FaceInfo {
        public Frame frame = new Frame();
    }

    public static class Frame {
        public int rotation;
    }
}
