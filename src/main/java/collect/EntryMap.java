/*
 * A LinkedHashMap, so putting an existing key again replaces its builder but keeps the key in its
 * first position.
 */
package collect;

import java.util.LinkedHashMap;

/** Keys to their value builders, in the order the keys came first. */
public final class EntryMap extends LinkedHashMap<String, ValueBuilder> {
    public static EntryMap create() {
        return new EntryMap();
    }
}
