/*
 * An immutable pair of the value text and an int type code.
 */
package info;

/** A typed value of a scanned code, such as a phone number. */
public final class ItemInfo {
    public final String value;
    public final int type;

    public ItemInfo(String value, int type) {
        this.value = value;
        this.type = type;
    }
}
