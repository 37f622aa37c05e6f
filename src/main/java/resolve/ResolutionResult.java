/*
 * Immutable pair returned by EncoderResolver.resolve; a null codec marks the mime type as a
 * fallback default.
 */
package resolve;

import base.Codec;

/** The video mime type chosen, with the validated profile it came from (or null). */
public final class ResolutionResult {
    public final String mimeType;
    public final Codec codec;

    public ResolutionResult(String mimeType, Codec codec) {
        this.mimeType = mimeType;
        this.codec = codec;
    }
}
