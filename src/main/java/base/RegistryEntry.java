/*
 * A Registry with a fixed name string added.
 */
package base;

/** A registry kept for one use case. */
public final class RegistryEntry extends Registry {
    public final String name;

    public RegistryEntry(String name) {
        this.name = name;
    }
}
