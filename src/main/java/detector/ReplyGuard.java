/*
 * A mutable flag; callers check and set replied themselves.
 */
package detector;

/** Remembers whether the alive detector's reply was already sent. */
public final class ReplyGuard {
    public boolean replied;
}
