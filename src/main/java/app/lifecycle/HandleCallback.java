package app.lifecycle;

/**
 * Called when a StateHandle changes.
 */
public interface HandleCallback {
}
