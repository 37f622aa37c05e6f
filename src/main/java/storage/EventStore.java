/*
 * Persists an event's payload together with its routing envelope.
 */
package storage;

import transport.EventEnvelope;
import transport.EventPayload;

/** Keeps transport events until they are sent. */
public interface EventStore {
    void persist(EventEnvelope envelope, EventPayload payload);
}
