package q;

/** A map kept as a linked list of entries in insertion order: first V, last W, size Y. */
public class f_2 {
    public c_2 V;
    public c_2 W;
    public int Y;

    /** The entry of the key, or null. */
    public c_2 a(Object key) {
        c_2 entry = V;
        while (entry != null && !entry.V.equals(key)) {
            entry = entry.X;
        }
        return entry;
    }
}
