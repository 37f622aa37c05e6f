/*
 * checkNotNull returns its argument, so it can wrap a value inline; null throws a
 * NullPointerException with no message.
 */
package checks;

/** Argument checks. */
public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
