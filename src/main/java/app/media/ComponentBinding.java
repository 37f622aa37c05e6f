/*
 * An immutable pair of a binding number and the scope it applies in, both set once at
 * construction.
 */
package app.media;

/**
 * A numbered binding of a legacy plugin in a scope.
 */
public final class ComponentBinding {
    public final int number;
    public final ComponentScope scope;

    public ComponentBinding(int number, ComponentScope scope) {
        this.number = number;
        this.scope = scope;
    }
}
