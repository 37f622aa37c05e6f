/*
 * load is true on API 33 and below, and false from API 34 on.
 */
package androidx.camera.video.internal.compat.quirk;

import android.os.Build;

/** Before API 34 the codec has no default data space for HDR: the recorder must set one. */
public final class MediaCodecDefaultDataSpaceQuirk {
    public static boolean load() {
        return Build.VERSION.SDK_INT < 34;
    }
}
