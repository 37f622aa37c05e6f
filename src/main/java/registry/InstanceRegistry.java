package registry;

import java.util.HashMap;
import java.util.Map;

/** Objects shared with the Dart side, by their identifier. */
public final class InstanceRegistry {
    private final Map<Long, Object> instances = new HashMap<>();

    public void addInstance(Object instance, long identifier) {
        instances.put(identifier, instance);
    }

    /** The instance under {@code identifier}, or null. */
    public Object getInstance(long identifier) {
        return instances.get(identifier);
    }
}
