/*
 * copyOf copies the list's elements into an array, so later changes to the source list are not
 * seen.
 */
package collect;

import java.util.List;

/** A list that never changes: a Sequence copied from a list. */
public final class FrozenList extends Sequence {
    private FrozenList(Object[] items) {
        super(items);
    }

    public static FrozenList copyOf(List<?> list) {
        return new FrozenList(list.toArray());
    }
}
