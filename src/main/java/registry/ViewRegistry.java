/*
 * Maps long ids to views registered for embedding, using a LongSparseArray.
 */
package registry;

import android.util.LongSparseArray;
import messages.RegisteredView;

/** The views registered for embedding, by id. */
public final class ViewRegistry {
    public final LongSparseArray<RegisteredView> views = new LongSparseArray<>();
}
