/*
 * Holds one final int, formats, fixed at construction; it has no logic.
 */
package barcode;

/** The options a scanner is created with: the code formats it looks for. */
public final class ScannerConfig {
    public final int formats;

    public ScannerConfig(int formats) {
        this.formats = formats;
    }
}
