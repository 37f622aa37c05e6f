/*
 * An immutable record of a code's message address; type is passed through unchanged and not
 * interpreted here.
 */
package info;

/** A message address of a scanned code with its subject and body. */
public final class AddressInfo {
    public final int type;
    public final String address, subject, body;

    public AddressInfo(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
