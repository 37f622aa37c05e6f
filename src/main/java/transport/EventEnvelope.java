/*
 * Immutable routing data for an event: just the target backend's name.
 */
package transport;

/** Where an event goes: the backend by name. */
public final class EventEnvelope {
    public final String backendName;

    public EventEnvelope(String backendName) {
        this.backendName = backendName;
    }
}
