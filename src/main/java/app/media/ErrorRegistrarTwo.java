/*
 * Offers a single ErrorRegistrar that throws on every write. When the class loads, it registers
 * one LegacyComponentPlugin binding, number 1, in the default scope.
 */
package app.media;

import encoding.ErrorRegistrar;
import registry.ComponentRegistry;

public final class ErrorRegistrarTwo implements ErrorRegistrar {

    public static final ErrorRegistrarTwo INSTANCE;

    static {
        ErrorRegistrarTwo registrar = new ErrorRegistrarTwo();
        INSTANCE = registrar;
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
    }

    @Override
    public final void write(Object value, Object output) {
        throw ComponentRegistry.unsupported(value);
    }
}
