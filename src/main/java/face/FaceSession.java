/*
 * Mutable state of one pairing session: update replaces the current pair id and the rotation
 * together in one call, while pairs is a list kept apart from them.
 */
package face;

import com.veldavan.toyger.base.face.ToygerPairFaceInfo;

import java.util.ArrayList;
import java.util.List;

/** A face pairing session: the pairs found so far, the current pair and its frame rotation. */
public final class FaceSession {
    public final List<ToygerPairFaceInfo> pairs = new ArrayList<>();
    public String pairId;
    public int rotation;

    public void update(String pairId, int rotation) {
        this.pairId = pairId;
        this.rotation = rotation;
    }
}
