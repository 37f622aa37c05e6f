/*
 * Immutable; title and address are stored as given, and kind tells the link's role.
 */
package link;

/** A link of a scanned code; kind 4 is the primary link, 3 the secondary one. */
public final class UrlInfo {
    public final String title, address;
    public final int kind;

    public UrlInfo(String title, String address, int kind) {
        this.title = title;
        this.address = address;
        this.kind = kind;
    }
}
