/*
 * Detects device quirks once, when the class loads, and lets callers look one up by type.
 */
package quirks;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import java.util.ArrayList;
import java.util.List;

/** The device quirks present on this device. */
public final class QuirkRegistry {
    /**
     * Built by present() during class initialization; each quirk's load() decides whether it is
     * listed.
     */
    public static QuirkRegistry quirks = new QuirkRegistry(present());
    private final List<Object> present;

    public QuirkRegistry(List<Object> present) {
        this.present = present;
    }

    /**
     * Returns the first listed quirk of this type or a subtype, or null when the device has none.
     */
    public <T> T get(Class<T> type) {
        for (Object quirk : present) {
            if (type.isInstance(quirk)) return type.cast(quirk);
        }
        return null;
    }

    static List<Object> present() {
        List<Object> list = new ArrayList<>();
        if (MediaCodecDefaultDataSpaceQuirk.load()) list.add(new MediaCodecDefaultDataSpaceQuirk());
        if (StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.load()) list.add(new StopCodecAfterSurfaceRemovalCrashMediaServerQuirk());
        return list;
    }
}
