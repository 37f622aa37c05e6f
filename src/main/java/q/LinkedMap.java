/*
 * Insertion-ordered map stored as a linked list; lookup is a linear walk from start.
 */
package q;

/** A map kept as a linked list of entries in insertion order: first, last and size. */
public class LinkedMap {
    public LinkedEntry start;
    public LinkedEntry end;
    public int size;

    /** The entry of the key, or null. */
    public LinkedEntry get(Object key) {
        LinkedEntry entry = start;
        // equals is called on stored keys, so they must be non-null; with duplicate keys, the one
        // nearest start is found.
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }
}
