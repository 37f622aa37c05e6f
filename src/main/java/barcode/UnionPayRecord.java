/*
 * Keeps the given lines array itself, not a copy, so later changes to that array show through.
 */
package barcode;

/** A typed entry of several lines. */
public final class UnionPayRecord {
    public final int type;
    public final String[] lines;

    public UnionPayRecord(int type, String... lines) {
        this.type = type;
        this.lines = lines;
    }
}
