/*
 * Two hooks: one for progress with the current pair id and a message, one for a reset.
 */
package faceverify;

/** Told when face pairing updates and when it starts over. */
public interface PairFaceCallback {
    void onPairUpdate(String pairId, String message);

    void resetCallback();
}
