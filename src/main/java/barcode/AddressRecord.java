/*
 * Immutable value of an int type and three strings, all fixed at construction and passed in field
 * order.
 */
package barcode;

/** A message address of a code with its subject and body. */
public final class AddressRecord {
    public final int type;
    public final String address, subject, body;

    public AddressRecord(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
