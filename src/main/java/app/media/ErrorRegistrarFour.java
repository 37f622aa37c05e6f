/*
 * Exposes one shared ErrorRegistrar that throws on every write. At class initialization it
 * registers five LegacyComponentPlugin bindings, numbered 1 through 5, all in the default scope.
 */
package app.media;

import encoding.ErrorRegistrar;
import registry.ComponentRegistry;

public final class ErrorRegistrarFour implements ErrorRegistrar {

    public static final ErrorRegistrarFour INSTANCE;

    static {
        ErrorRegistrarFour registrar = new ErrorRegistrarFour();
        // INSTANCE is set before the registrations, so any code those calls reach that reads
        // INSTANCE sees this object rather than null.
        INSTANCE = registrar;
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
    }

    @Override
    public final void write(Object value, Object output) {
        // The exception is built from value alone, and output is never touched.
        throw ComponentRegistry.unsupported(value);
    }
}
