/*
 * An ArrayList filled at construction with the given items, in their iteration order.
 */
package collect;

import java.util.ArrayList;
import java.util.Collection;

/** The player's media period queue, playing period first. */
public final class ItemList extends ArrayList<Object> {
    public ItemList(Collection<?> items) {
        super(items);
    }
}
