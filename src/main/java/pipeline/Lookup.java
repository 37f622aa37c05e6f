/*
 * Map from packet id to payload; putting an id again replaces its payload.
 */
package pipeline;

import java.util.HashMap;
import java.util.Map;

/** Payloads by packet id. */
public final class Lookup {
    public final Map<Integer, Payload> entries = new HashMap<>();
}
