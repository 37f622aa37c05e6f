/*
 * An abstract list whose list iterators, from any start index, are IndexedListIterators over this
 * list; subclasses supply get and size.
 */
package app.media;

import java.util.AbstractList;
import java.util.ListIterator;

/**
 * A list that cannot be changed; its list iterators are IndexedListIterators.
 */
public abstract class ReadOnlyList extends AbstractList<Object> {

    @Override
    public ListIterator<Object> listIterator(int index) {
        return new IndexedListIterator(this, index);
    }
}
