/*
 * load is true only when both the brand and the model match, ignoring case; every other device
 * gets false.
 */
package androidx.camera.video.internal.compat.quirk;

import android.os.Build;

/** On these devices flushing or stopping a surface codec in place crashes the media server. */
public final class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
    public static boolean load() {
        return "motorola".equalsIgnoreCase(Build.BRAND) && "moto c".equalsIgnoreCase(Build.MODEL);
    }
}
