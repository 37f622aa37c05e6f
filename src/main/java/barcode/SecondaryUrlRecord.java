/*
 * Adds no state; it is a UrlRecord under a separate final type.
 */
package barcode;

/** The second link a code may carry. */
public final class SecondaryUrlRecord extends UrlRecord {
    public SecondaryUrlRecord(String title, String address) {
        super(title, address);
    }
}
