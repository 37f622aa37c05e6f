/*
 * Immutable pair of strings, both fixed at construction.
 */
package barcode;

/** A pair of texts signed into a code. */
public final class SignRecord {
    public final String first, second;

    public SignRecord(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
