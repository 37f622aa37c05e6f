package app.lifecycle;

/**
 * Owner of StateHandles.
 */
public interface HandleOwner {
}
