/*
 * An immutable pair of texts; which is which is up to the caller.
 */
package info;

/** The two signed texts of a scanned code. */
public final class SignInfo {
    public final String first, second;

    public SignInfo(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
