package w;

/**
 * The camera pipeline that a shutdown flushes before its cameras are released; its coordinator
 * store (b) is cleared and its part j reset once they are.
 */
public abstract class CameraPipeline {
    public final B.CameraCoordinator b;
    public final ResettablePart j;

    protected CameraPipeline(B.CameraCoordinator store, ResettablePart reset) {
        b = store;
        j = reset;
    }

    public abstract void flush();
}
