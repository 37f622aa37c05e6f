/*
 * Wraps the VideoSpec a recorder encodes with.
 */
package recorder;

/** The media spec of a recorder. */
public final class EncoderProfile {
    public final VideoSpec videoSpec;

    public EncoderProfile(VideoSpec videoSpec) {
        this.videoSpec = videoSpec;
    }
}
