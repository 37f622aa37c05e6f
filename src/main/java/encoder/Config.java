/*
 * Freezes a ConfigBuilder's fields at construction and turns them into a MediaFormat for a video
 * encoder. toFormat always writes size, colour format, bit rate, frame and capture rates and
 * key-frame interval. It adds the profile and colour keys only when they were set.
 */
package encoder;

import android.media.MediaFormat;
import android.util.Size;
import base.Timebase;
import common.ConfigBuilder;

/** A video encoder configuration. */
public final class Config {
    public final String mimeType;
    public final int profile;
    public final Timebase inputTimebase;
    public final Size resolution;
    public final int colorFormat;
    public final DataSpace dataSpace;
    public final int frameRate, captureFrameRate, keyFrameInterval, bitrate;

    public Config(ConfigBuilder builder) {
        mimeType = builder.mimeType;
        profile = builder.profile;
        inputTimebase = builder.inputTimebase;
        resolution = builder.resolution;
        colorFormat = builder.colorFormat;
        dataSpace = builder.dataSpace;
        frameRate = builder.frameRate;
        captureFrameRate = builder.captureFrameRate;
        keyFrameInterval = builder.keyFrameInterval;
        bitrate = builder.bitrate;
    }

    public MediaFormat toFormat() {
        // Needs mimeType and resolution set; a null resolution throws here.
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, resolution.getWidth(), resolution.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_CAPTURE_RATE, captureFrameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameInterval);
        // A builder left at -1 gives a format without KEY_PROFILE.
        if (profile != -1) format.setInteger(MediaFormat.KEY_PROFILE, profile);
        // Compared by identity, so only the UNSPECIFIED constant itself leaves the three colour
        // keys out; BT2020_HLG writes standard 6, transfer 7 and range 2.
        if (dataSpace != DataSpace.UNSPECIFIED) {
            format.setInteger(MediaFormat.KEY_COLOR_STANDARD, dataSpace.standard);
            format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, dataSpace.transfer);
            format.setInteger(MediaFormat.KEY_COLOR_RANGE, dataSpace.range);
        }
        return format;
    }
}
