/*
 * Immutable string value paired with an int type, fixed at construction.
 */
package barcode;

/** A typed value of a code, such as a phone number. */
public final class ItemRecord {
    public final String value;
    public final int type;

    public ItemRecord(String value, int type) {
        this.value = value;
        this.type = type;
    }
}
