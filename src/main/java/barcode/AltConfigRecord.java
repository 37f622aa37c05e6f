/*
 * Immutable holder of two strings and an int, fixed at construction in field order.
 */
package barcode;

/** An alternative configuration in a code: two texts and a type. */
public final class AltConfigRecord {
    public final String first, second;
    public final int third;

    public AltConfigRecord(String first, String second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
