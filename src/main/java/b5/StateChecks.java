/*
 * Static-only helper that throws IllegalStateException with the caller's message when the flag is
 * false.
 */
package b5;

/** State checks. */
public final class StateChecks {
    private StateChecks() {
    }

    /** Throws IllegalStateException with the message unless the state holds. */
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
