/*
 * A checked exception that carries only a message, with no cause or extra fields.
 */
package camera;

/** A failed outcome of a detection run. */
public class Outcome extends Exception {
    public Outcome(String message) {
        super(message);
    }
}
