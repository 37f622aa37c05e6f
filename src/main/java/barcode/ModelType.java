/*
 * A two-value enum with no fields or methods.
 */
package barcode;

/** Which recognition model a scanner runs: bundled with the app (thick) or served on the device (thin). */
public enum ModelType {
    TYPE_THICK,
    TYPE_THIN
}
