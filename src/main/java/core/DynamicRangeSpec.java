/*
 * A value type for a dynamic range, compared by its two fields. The identity hash in toString
 * means two equal specs still print differently.
 */
package core;

/**
 * A camera dynamic range: encoding (0 unspecified, 1 SDR, 2 HDR unspecified, 3 HLG, 4 HDR10,
 * 5 HDR10+, 6 Dolby Vision) and bit depth (0 unspecified, 8, 10).
 */
public final class DynamicRangeSpec {
    public final int encoding;
    public final int bitDepth;

    public DynamicRangeSpec(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    public boolean isFullySpecified() {
        // (2, 10) is not fully specified because its HDR format is unknown, while (3, 10) is.
        return encoding != 0 && encoding != 2 && bitDepth != 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicRangeSpec && ((DynamicRangeSpec) o).encoding == encoding
                && ((DynamicRangeSpec) o).bitDepth == bitDepth;
    }

    @Override
    public int hashCode() {
        return (encoding * 1000003) ^ bitDepth;
    }

    @Override
    public String toString() {
        return "DynamicRange@" + Integer.toHexString(System.identityHashCode(this)) + "{encoding="
                + encoding + ", bitDepth=" + bitDepth + "}";
    }
}
