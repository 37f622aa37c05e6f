/*
 * An immutable options value compared by message and event type, so equal options behave as the
 * same hash-map key.
 */
package app.media;

import java.util.Objects;

/**
 * Options of a firelog event logger: the message and its event type.
 */
public final class FirelogOptions {
    public final String message;
    public final int eventType;

    public FirelogOptions(String message, int eventType) {
        this.message = message;
        this.eventType = eventType;
    }

    @Override
    public boolean equals(Object o) {
        // Two null messages compare equal through Objects.equals; hashCode hashes the same two
        // fields, so equal options always share a hash.
        return o instanceof FirelogOptions && eventType == ((FirelogOptions) o).eventType
                && Objects.equals(message, ((FirelogOptions) o).message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message, eventType);
    }
}
