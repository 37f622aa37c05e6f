/*
 * Feeds the profile-based resolver a fixed fallback profile, so it works from set values when no
 * validated profile is available.
 */
package resolve;

import android.util.Range;
import android.util.Size;
import base.Codec;
import base.Timebase;
import camera.Descriptor;
import profiles.ProfileConfigResolver;
import recorder.VideoSpec;

/** Builds an encoder config without a validated profile: 14 Mbit/s at 1280x720, 30 fps, scaled. */
public final class DefaultConfigResolver extends ProfileConfigResolver {
    public DefaultConfigResolver(String mimeType, Timebase timebase, VideoSpec videoSpec, Size size, Descriptor range,
            Range<Integer> frameRates) {
        // The fallback profile takes its bit depth from the dynamic range descriptor; every other
        // value is fixed.
        super(mimeType, timebase, videoSpec, size, new Codec(mimeType, -1, 14000000, 30, 1280, 720, range.bitDepth), range,
                frameRates, 0);
    }
}
