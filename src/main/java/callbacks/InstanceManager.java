/*
 * Keeps two maps in step under this object's lock: one from instance to identifier, keyed by
 * identity, and one from identifier to instance. New identifiers count up from 65536.
 */
package callbacks;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/** Pairs native objects with the identifiers Dart knows them by. */
public final class InstanceManager {
    /**
     * IdentityHashMap matches keys by ==, so two equal but distinct objects get separate
     * identifiers.
     */
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    private final Map<Long, Object> instances = new HashMap<>();
    private long nextIdentifier = 65536;

    public synchronized boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    /**
     * Returns null for an instance that was never added.
     */
    public synchronized Long getIdentifier(Object instance) {
        return identifiers.get(instance);
    }

    public synchronized Object getInstance(long identifier) {
        return instances.get(identifier);
    }

    public synchronized long addHostCreatedInstance(Object instance) {
        long identifier = nextIdentifier++;
        identifiers.put(instance, identifier);
        instances.put(identifier, instance);
        return identifier;
    }
}
