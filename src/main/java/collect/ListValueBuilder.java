/*
 * Values go into an ArrayList sized for the expected count, so nulls and duplicates are kept.
 */
package collect;

import java.util.ArrayList;
import java.util.List;

/** Collects values in order, duplicates kept, and builds an immutable Sequence of them. */
public final class ListValueBuilder implements ValueBuilder {
    private final List<Object> values;

    public ListValueBuilder(int expectedSize) {
        values = new ArrayList<>(expectedSize);
    }

    @Override
    public ListValueBuilder add(Object value) {
        values.add(value);
        return this;
    }

    public Sequence build() {
        // An empty builder returns the shared Sequences.EMPTY; otherwise the values are copied, so
        // adding after build never changes a Sequence already built.
        return values.isEmpty() ? Sequences.EMPTY : FrozenList.copyOf(values);
    }
}
