/*
 * An abstract holder of a coordinator and a resettable part; subclasses define flush.
 */
package w;

/**
 * The camera pipeline that a shutdown flushes before its cameras are released; its coordinator
 * store is cleared and its resettable part reset once they are.
 */
public abstract class CameraPipeline {
    public final B.CameraCoordinator coordinator;
    public final ResettablePart resettablePart;

    /**
     * The parameter names differ from the fields: store fills coordinator and reset fills
     * resettablePart.
     */
    protected CameraPipeline(B.CameraCoordinator store, ResettablePart reset) {
        coordinator = store;
        resettablePart = reset;
    }

    public abstract void flush();
}
