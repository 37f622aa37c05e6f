/*
 * Delivers a queued entry to a pending request, removing it from the insertion-ordered queue
 * before delivery.
 */
package queue;

import java.util.LinkedHashMap;
import java.util.Map;
import service.Pending;

/** Hands queued entries to the pending requests waiting for them. */
public final class Dispatcher {
    public final Map queued = new LinkedHashMap();

    public void handle(Pending pending, Map.Entry entry) {
        queued.remove(entry.getKey());
        pending.deliver(entry.getKey(), entry.getValue());
    }
}
