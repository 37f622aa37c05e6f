/*
 * Doubly linked node of LinkedMap, holding a fixed key and value.
 */
package q;

/** An entry of {@link LinkedMap}: key, value, next and previous entry. */
public final class LinkedEntry {
    public final Object key;
    public final Object value;
    public LinkedEntry next;
    public LinkedEntry previous;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
