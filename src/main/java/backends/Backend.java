package backends;

import transport.EventPayload;

/** A transport backend. */
public interface Backend {
    /** Adds what the backend sends with each event. */
    EventPayload decorate(EventPayload payload);
}
