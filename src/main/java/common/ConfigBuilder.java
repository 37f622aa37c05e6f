/*
 * Collects video encoder settings in mutable fields. build copies them into an immutable Config,
 * so later edits to the builder don't change that Config.
 */
package common;

import android.util.Size;
import base.Timebase;
import encoder.Config;
import encoder.DataSpace;

public final class ConfigBuilder {
    public String mimeType;
    /**
     * -1 leaves KEY_PROFILE out of the format that Config.toFormat builds.
     */
    public int profile = -1;
    public Timebase inputTimebase;
    public Size resolution;
    public int colorFormat;
    public DataSpace dataSpace = DataSpace.UNSPECIFIED;
    public int frameRate, captureFrameRate, keyFrameInterval, bitrate;

    public Config build() {
        return new Config(this);
    }
}
