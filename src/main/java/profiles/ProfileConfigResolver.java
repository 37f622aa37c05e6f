/*
 * Turns a codec profile into an encoder Config. The surface size and frame rate are used as asked.
 * The profile's bitrate is scaled by the ratios of pixel count and frame rate, then clamped into
 * the app's bitrate range.
 */
package profiles;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;
import base.Codec;
import base.Timebase;
import camera.Descriptor;
import common.ConfigBuilder;
import encoder.Config;
import encoder.DataSpace;
import recorder.VideoSpec;

/** Builds an encoder config from a validated profile, scaled to the surface size and frame rate. */
public class ProfileConfigResolver {
    private final String mimeType;
    private final Timebase timebase;
    private final VideoSpec videoSpec;
    private final Size size;
    private final Codec codec;
    private final Descriptor range;
    private final Range<Integer> frameRates;

    public ProfileConfigResolver(String mimeType, Timebase timebase, VideoSpec videoSpec, Size size, Codec codec,
            Descriptor range, Range<Integer> frameRates, int kind) {
        this.mimeType = mimeType;
        this.timebase = timebase;
        this.videoSpec = videoSpec;
        this.size = size;
        this.codec = codec;
        this.range = range;
        this.frameRates = frameRates;
    }

    public Config get() {
        // The top of the requested frame-rate range, or the profile's own rate when none is given.
        int frameRate = frameRates != null ? frameRates.getUpper() : codec.frameRate;
        // For example, 1920x1080 against a 1280x720 profile is 2.25 times the pixels. At 60 fps
        // over the profile's 30 that gives 4.5, so a 10 Mbps profile asks for 45 Mbps before
        // clamping.
        double scale = (double) size.getWidth() * size.getHeight() / (codec.width * codec.height) * frameRate / codec.frameRate;
        ConfigBuilder builder = new ConfigBuilder();
        builder.mimeType = mimeType;
        builder.profile = codec.profile;
        builder.inputTimebase = timebase;
        builder.resolution = size;
        builder.colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        builder.dataSpace = DataSpace.of(range);
        builder.frameRate = builder.captureFrameRate = frameRate;
        builder.keyFrameInterval = 1;
        builder.bitrate = videoSpec.bitrate.clamp((int) (codec.bitrate * scale));
        return builder.build();
    }
}
