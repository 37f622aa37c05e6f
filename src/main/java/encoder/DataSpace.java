/*
 * Maps a camera range's encoding to the colour values an encoder format carries. HLG and HDR10 get
 * their BT.2020 constants, and every other encoding gets UNSPECIFIED, for which Config.toFormat
 * writes no colour keys.
 */
package encoder;

import camera.Descriptor;

/** The colour standard, transfer and range an encoder writes (MediaFormat COLOR_* values). */
public final class DataSpace {
    public static final DataSpace UNSPECIFIED = new DataSpace(0, 0, 0);
    /**
     * HLG and PQ differ only in the transfer value.
     */
    public static final DataSpace BT2020_HLG = new DataSpace(6, 7, 2);
    public static final DataSpace BT2020_PQ = new DataSpace(6, 6, 2);
    /** What HDR recording sets where the codec has no default data space of its own. */
    public static final DataSpace QUIRK_DEFAULT = BT2020_HLG;
    public final int standard, transfer, range;

    DataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }

    public static DataSpace of(Descriptor range) {
        switch (range.encoding) {
            case Descriptor.ENCODING_HLG: return BT2020_HLG;
            case Descriptor.ENCODING_HDR10: return BT2020_PQ;
            default: return UNSPECIFIED;
        }
    }
}
