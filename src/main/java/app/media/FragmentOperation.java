/*
 * Abstract base whose constructor rejects a null operation and does not keep the operation.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentOperation {
    public FragmentOperation(androidx.fragment.app.PendingOperation operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
    }

    public boolean isOperationReady() {
        throw null;
    }
}
