/*
 * Supplies a single ErrorRegistrar whose write throws for every value. Its static initializer
 * registers eleven LegacyComponentPlugin bindings, numbered 1 through 11, all with the default
 * scope. The registrations run once, when the class is first initialized, for example on the first
 * read of INSTANCE.
 */
package app.media;

import encoding.ErrorRegistrar;
import registry.ComponentRegistry;

public final class ErrorRegistrarSix implements ErrorRegistrar {

    public static final ErrorRegistrarSix INSTANCE;

    static {
        ErrorRegistrarSix registrar = new ErrorRegistrarSix();
        // INSTANCE is published before the eleven registrations, so code reached from them that
        // reads INSTANCE sees this object rather than null.
        INSTANCE = registrar;
        // The numbers run without gaps from 1 to 11, and each one is bound and registered in its
        // own call.
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(3, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(4, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(5, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(6, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(7, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(8, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(9, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(10, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(11, ComponentScope.DEFAULT)));
    }

    @Override
    public final void write(Object value, Object output) {
        // No output is produced; the exception that ComponentRegistry builds for value is thrown.
        throw ComponentRegistry.unsupported(value);
    }
}
