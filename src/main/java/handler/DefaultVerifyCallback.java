/*
 * Supplies no-op defaults for every VerifyCallback hook, so an implementation compiles with none
 * of them written.
 */
package handler;

import android.content.Context;

import camera.video.VerifyCallback;

import com.veldavan.face.network.APICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * A verify callback whose hooks do nothing and report "not handled"; implementers override only
 * the hooks they take over.
 */
public interface DefaultVerifyCallback extends VerifyCallback {
    @Override
    default void onAttach(Context context, HashMap data) {
    }

    @Override
    default boolean onStart(HashMap data, APICallback callback) {
        return false;
    }

    @Override
    default boolean onStop(HashMap data, APICallback callback) {
        return false;
    }

    @Override
    default boolean onRelease(Map data, APICallback callback) {
        return false;
    }

    @Override
    default boolean onReset(Map data, APICallback callback) {
        return false;
    }

    @Override
    default boolean onEnable(HashMap data, APICallback callback) {
        return false;
    }

    @Override
    default boolean onDisable(HashMap data, APICallback callback) {
        return false;
    }
}
