package util;

public final class Preconditions {
    /** Throws IllegalStateException with the message when the condition does not hold. */
    public static void check(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }
}
