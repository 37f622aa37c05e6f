/*
 * A read-only list of enum constants. The array is cloned once, so later changes to the caller's
 * array don't show, and add or set throw UnsupportedOperationException from AbstractList.
 */
package enums;

import java.util.AbstractList;

/**
 * An EntryList over a copy of the enum's values() array.
 */
public final class ArrayEntryList extends AbstractList<Enum<?>> implements EntryList {

    private final Enum<?>[] entries;

    public ArrayEntryList(Enum<?>[] entries) {
        this.entries = entries.clone();
    }

    @Override
    public Enum<?> get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
