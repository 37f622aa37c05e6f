/*
 * An immutable event value whose metadata is copied and wrapped as unmodifiable, so later changes
 * to the caller's map do not reach it.
 */
package transport;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A transport event: its name, bytes and metadata. */
public final class EventPayload {
    public final String name;
    /**
     * The byte array is stored by reference, unlike the metadata.
     */
    public final byte[] bytes;
    public final Map<String, String> metadata;

    public EventPayload(String name, byte[] bytes, Map<String, String> metadata) {
        this.name = name;
        this.bytes = bytes;
        this.metadata = Collections.unmodifiableMap(new LinkedHashMap<>(metadata));
    }
}
