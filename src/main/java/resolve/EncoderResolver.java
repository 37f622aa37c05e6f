/*
 * Picks the video mime type, and the validated profile if there is one, for a dynamic range.
 */
package resolve;

import base.Codec;
import camera.Descriptor;
import java.util.List;
import recorder.EncoderProfile;

public final class EncoderResolver {
    /** Takes the first validated profile of the dynamic range's bit depth, else a default mime type. */
    public static ResolutionResult resolve(Descriptor range, EncoderProfile profile, List<Codec> capabilities) {
        // List order decides: with 8-bit and 10-bit entries, a 10-bit range gets the first 10-bit
        // entry.
        for (Codec codec : capabilities) {
            if (codec.bitDepth == range.bitDepth) return new ResolutionResult(codec.mimeType, codec);
        }
        // With no match the codec is null; a 10-bit range falls back to HEVC and every other depth
        // to AVC.
        return new ResolutionResult(range.bitDepth == 10 ? "video/hevc" : "video/avc", null);
    }
}
