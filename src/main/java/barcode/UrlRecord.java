/*
 * Immutable title and address pair; the class is open so a subclass can reuse it.
 */
package barcode;

/** A link of a code with its title. */
public class UrlRecord {
    public final String title, address;

    public UrlRecord(String title, String address) {
        this.title = title;
        this.address = address;
    }
}
