/*
 * A read-only view over an array. get indexes the array directly, so an index out of range throws,
 * and AbstractList makes add and set throw UnsupportedOperationException.
 */
package collect;

import java.util.AbstractList;

/** An immutable list. */
public class Sequence extends AbstractList<Object> {
    private final Object[] items;

    Sequence(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
