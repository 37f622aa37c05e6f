/*
 * Holds one static, mutable colour string that any code in the process can read or set.
 */
package theme;

/** A theme colour the host app sets for all SDK screens' main buttons (null: none). */
public final class AppColorOverride {
    public static String colorOverride;

    private AppColorOverride() {
    }
}
