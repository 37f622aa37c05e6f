/*
 * Declares the attach, start, stop, release, reset, enable and disable calls that
 * CodecCallbackHolder forwards to its primary and delegate targets; a true result from the primary
 * ends most forwarding.
 */
package camera.video;

import android.content.Context;

import com.veldavan.face.network.APICallback;

import java.util.HashMap;
import java.util.Map;

public interface VerifyCallback {
    void onAttach(Context context, HashMap data);

    boolean onStart(HashMap data, APICallback callback);

    boolean onStop(HashMap data, APICallback callback);

    boolean onRelease(Map data, APICallback callback);

    boolean onReset(Map data, APICallback callback);

    boolean onEnable(HashMap data, APICallback callback);

    boolean onDisable(HashMap data, APICallback callback);
}
