/*
 * Provides a shared ErrorRegistrar with no instance state whose write throws for any value.
 * Loading the class registers LegacyComponentPlugin bindings numbered 1 to 4 in the default scope.
 */
package app.media;

import encoding.ErrorRegistrar;
import registry.ComponentRegistry;

public final class ErrorRegistrarOne implements ErrorRegistrar {

    public static final ErrorRegistrarOne INSTANCE;

    static {
        ErrorRegistrarOne registrar = new ErrorRegistrarOne();
        INSTANCE = registrar;
        // The four registrations run in order 1, 2, 3, 4, and each one is bound and registered in
        // its own call.
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
    }

    @Override
    public final void write(Object value, Object output) {
        throw ComponentRegistry.unsupported(value);
    }
}
