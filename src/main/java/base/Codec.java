/*
 * Immutable set of one MIME string and six ints, fixed at construction. Because the ints share one
 * type, the constructor cannot catch two swapped arguments.
 */
package base;

/** A video encoder profile the device has validated. */
public final class Codec {
    public final String mimeType;
    public final int profile, bitrate, frameRate, width, height, bitDepth;

    public Codec(String mimeType, int profile, int bitrate, int frameRate, int width, int height, int bitDepth) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
        this.bitDepth = bitDepth;
    }
}
