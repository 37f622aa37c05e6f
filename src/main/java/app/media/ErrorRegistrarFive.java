/*
 * Holds a single ErrorRegistrar instance that refuses to write anything. Its static initializer
 * registers LegacyComponentPlugin bindings 1, 2 and 3 under the default scope, once each time the
 * class is loaded.
 */
package app.media;

import encoding.ErrorRegistrar;
import registry.ComponentRegistry;

public final class ErrorRegistrarFive implements ErrorRegistrar {

    public static final ErrorRegistrarFive INSTANCE;

    static {
        ErrorRegistrarFive registrar = new ErrorRegistrarFive();
        INSTANCE = registrar;
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
    }

    @Override
    public final void write(Object value, Object output) {
        // Every call ends here with the exception that ComponentRegistry builds for value.
        throw ComponentRegistry.unsupported(value);
    }
}
