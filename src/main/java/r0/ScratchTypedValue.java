/*
 * Per-thread slot that starts null; callers create and set the TypedValue themselves.
 */
package r0;

import android.util.TypedValue;

/**
 * Per-thread scratch TypedValue of the resource lookups.
 */
public final class ScratchTypedValue {

    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    private ScratchTypedValue() {
    }
}
