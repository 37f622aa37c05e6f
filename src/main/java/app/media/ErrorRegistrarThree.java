/*
 * Keeps one shared ErrorRegistrar whose write refuses every value by throwing. On class load it
 * registers LegacyComponentPlugin bindings 1 and 2 in the default scope.
 */
package app.media;

import encoding.ErrorRegistrar;
import registry.ComponentRegistry;

public final class ErrorRegistrarThree implements ErrorRegistrar {

    public static final ErrorRegistrarThree INSTANCE;

    static {
        ErrorRegistrarThree registrar = new ErrorRegistrarThree();
        INSTANCE = registrar;
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(1, ComponentScope.DEFAULT)));
        ComponentRegistry.register(ComponentRegistry.bind(LegacyComponentPlugin.class, new ComponentBinding(2, ComponentScope.DEFAULT)));
    }

    @Override
    public final void write(Object value, Object output) {
        // Throws for every value without touching output.
        throw ComponentRegistry.unsupported(value);
    }
}
