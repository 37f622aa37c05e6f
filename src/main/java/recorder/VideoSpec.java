/*
 * Immutable app request for video: the bitrate range that encoder configs are clamped into.
 */
package recorder;

import android.util.Range;

/** What the app asks of video: the bitrate range. */
public final class VideoSpec {
    public final Range<Integer> bitrate;

    public VideoSpec(Range<Integer> bitrate) {
        this.bitrate = bitrate;
    }
}
