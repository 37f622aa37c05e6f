/*
 * Read-only ListIterator over a ReadOnlyList that keeps one cursor between 0 and the list size
 * taken at construction. next moves the cursor forward and previous moves it back. add and set
 * always throw UnsupportedOperationException.
 */
package app.media;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import util.IteratorBase;

public final class IndexedListIterator extends IteratorBase implements ListIterator {
    public final ReadOnlyList list;
    public final int size;
    public int index;

    public IndexedListIterator(ReadOnlyList list, int start) {
        super(1);
        int size = list.size();
        if (start < 0 || start > size) {
            // start may equal size, which puts the cursor after the last element, so hasNext is
            // false at once.
            throw new IndexOutOfBoundsException(BoundsMessages.describe(start, size, "index"));
        }
        // The size is captured once, and hasNext compares against this copy rather than the list's
        // current size.
        this.size = size;
        this.index = start;
        this.list = list;
    }

    public final Object getElement(int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return getElement(this.index++);
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // The cursor moves back before the read, so after next returned element 2, previous
        // returns element 2 again.
        return getElement(--this.index);
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
