package registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the component bindings registered so far, in registration order.
 */
public final class ComponentRegistry {

    /** A component type bound to one of its descriptors. */
    public static final class Binding {
        public final Class<?> type;
        public final Object descriptor;

        Binding(Class<?> type, Object descriptor) {
            this.type = type;
            this.descriptor = descriptor;
        }
    }

    public static final List<Binding> bindings = new ArrayList<>();

    private ComponentRegistry() {
    }

    public static Binding bind(Class<?> type, Object descriptor) {
        return new Binding(type, descriptor);
    }

    public static synchronized void register(Binding binding) {
        bindings.add(binding);
    }

    /** The exception for a value that has no encoder. */
    public static RuntimeException unsupported(Object value) {
        return new UnsupportedOperationException("No encoder for " + (value == null ? "null" : value.getClass().getName()));
    }
}
