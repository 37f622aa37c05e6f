/*
 * Records delivered key-value pairs in arrival order; a repeated key replaces its value but keeps
 * its first position.
 */
package service;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the entries delivered to it. */
public final class Pending {
    public final Map results = new LinkedHashMap();

    public void deliver(Object key, Object value) {
        results.put(key, value);
    }
}
