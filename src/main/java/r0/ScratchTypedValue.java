package r0;

import android.util.TypedValue;

/**
 * Per-thread scratch TypedValue of the resource lookups.
 */
public final class ScratchTypedValue {

    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private ScratchTypedValue() {
    }
}
