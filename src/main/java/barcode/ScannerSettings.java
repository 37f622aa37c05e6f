/*
 * Immutable wrapper holding one TaggedBox reference, fixed at construction.
 */
package barcode;

import common.TaggedBox;

/** The settings of an image scan, holding the boxed scanner config. */
public final class ScannerSettings {
    public final TaggedBox box;

    public ScannerSettings(TaggedBox box) {
        this.box = box;
    }
}
