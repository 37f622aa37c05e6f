/*
 * Immutable reference to a controller's target object.
 */
package player;

/** Points at the object a controller drives. */
public final class Link {
    public final Object target;

    public Link(Object target) {
        this.target = target;
    }
}
