/*
 * Immutable; the lines array is stored as given, not copied.
 */
package info;

/** A typed entry of several lines of a scanned code. */
public final class UnionPayInfo {
    public final int type;
    public final String[] lines;

    public UnionPayInfo(int type, String[] lines) {
        this.type = type;
        this.lines = lines;
    }
}
