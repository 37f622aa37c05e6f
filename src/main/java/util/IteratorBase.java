/*
 * An abstract iterator base whose remove always throws, leaving hasNext and next to subclasses;
 * step is fixed for each instance.
 */
package util;

import java.util.Iterator;

/**
 * Base of the read-only iterators: removing is not supported.
 */
public abstract class IteratorBase implements Iterator {

    /** How many elements each step covers. */
    public final int step;

    public IteratorBase(int step) {
        this.step = step;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
