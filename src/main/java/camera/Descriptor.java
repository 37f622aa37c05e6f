/*
 * Pairs an encoding constant with a bit depth; the constructor stores both as given, without
 * checking them against the constants.
 */
package camera;

/** A dynamic range: its encoding and bit depth. */
public final class Descriptor {
    public static final int ENCODING_UNSPECIFIED = 0, ENCODING_SDR = 2, ENCODING_HLG = 3, ENCODING_HDR10 = 4;
    public final int encoding;
    public final int bitDepth;

    public Descriptor(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
