/*
 * Takes a set-up object untyped, so implementations cast it themselves.
 */
package J;

/** Takes the capture session or task it is handed. */
public interface SetUpReceiver {
    void receive(Object value);
}
