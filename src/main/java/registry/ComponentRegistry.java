/*
 * Global list of component bindings, plus small message and builder helpers. bind only creates a
 * Binding; register appends it under the class lock.
 */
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
        // For example, a String value gives "No encoder for java.lang.String", and null gives "No
        // encoder for null".
        return new UnsupportedOperationException("No encoder for " + (value == null ? "null" : value.getClass().getName()));
    }

    /** text followed by number, as log lines give a code. */
    public static String withNumber(int number, String text) {
        // For example, withNumber(7, "code ") gives "code 7".
        return text + number;
    }

    /** A builder holding a, b and c. */
    public static StringBuilder startBuilder(String a, String b, String c) {
        // Returned as a builder so callers can keep appending.
        return new StringBuilder(a).append(b).append(c);
    }

    /** A builder holding label, number and then text. */
    public static StringBuilder numberedBuilder(int number, String label, String text) {
        // For example, numberedBuilder(3, "item ", ": x") holds "item 3: x".
        return new StringBuilder(label).append(number).append(text);
    }
}
