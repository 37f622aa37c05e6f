/*
 * Holds the backends, keyed by name, and the event store used for scheduling; it only keeps these
 * references.
 */
package scheduler;

import backends.Backend;
import java.util.Map;
import java.util.logging.Logger;
import storage.EventStore;

/** Hands transport events to their backend and keeps them in the event store. */
public final class EventScheduler {
    /**
     * A shared logger under the transport runtime's scheduler name.
     */
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime.DefaultScheduler");
    public final Map<String, Backend> backends;
    public final EventStore store;

    public EventScheduler(Map<String, Backend> backends, EventStore store) {
        this.backends = backends;
        this.store = store;
    }
}
