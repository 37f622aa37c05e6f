/*
 * Static guards that throw with a message naming the bad argument.
 */
package collect;

/** Argument checks of the collection builders. */
public final class Checks {
    private Checks() {
    }

    public static void requireEntry(Object key, Object value) {
        // The key is checked first, so an entry with both parts null reports the key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Zero passes. The value comes back unchanged, so a caller can check and assign in one step.
     */
    public static int requireNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
