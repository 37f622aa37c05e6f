/*
 * Maps each Camera2 capture request key to a config Option whose id is the stem plus the key name.
 */
package interop;

import android.hardware.camera2.CaptureRequest;

import config.Option;

/** Camera2 capture request keys as configuration options. */
public final class CaptureOptions {
    public static final String CAPTURE_REQUEST_ID_STEM = "camera2.captureRequest.option.";

    private CaptureOptions() {
    }

    public static Option keyToOption(CaptureRequest.Key<?> key) {
        // Example: a key named android.control.aeMode gives the id
        // camera2.captureRequest.option.android.control.aeMode, with value class Object.
        return Option.create(CAPTURE_REQUEST_ID_STEM + key.getName(), Object.class, key);
    }
}
