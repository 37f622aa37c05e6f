/*
 * delegate starts as EMPTY, whose get returns null. It is volatile, so a later assignment is seen
 * by every thread.
 */
package J5;

/**
 * A provider set later, once: the delegate is the EMPTY marker until then; the handler waits for
 * it, taken away when the provider is set.
 */
public class DeferredProvider {
    public static final U5.Provider EMPTY = () -> null;

    public A.ProviderHandler handler;
    public volatile U5.Provider delegate = EMPTY;

    public DeferredProvider(A.ProviderHandler handler) {
        this.handler = handler;
    }
}
