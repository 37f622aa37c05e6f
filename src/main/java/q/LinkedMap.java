package q;

/** A map kept as a linked list of entries in insertion order: first V, last W, size Y. */
public class LinkedMap {
    public LinkedEntry V;
    public LinkedEntry W;
    public int Y;

    /** The entry of the key, or null. */
    public LinkedEntry a(Object key) {
        LinkedEntry entry = V;
        while (entry != null && !entry.V.equals(key)) {
            entry = entry.X;
        }
        return entry;
    }
}
