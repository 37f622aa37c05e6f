/*
 * A single completion hook, with no argument and no result.
 */
package flash;

/** Told when the screen flash UI is applied. */
public interface FlashListener {
    void onCompleted();
}
