package J5;

/**
 * A provider set later, once: b is the empty marker d until then; a is the handler waiting for
 * it, taken away when the provider is set.
 */
public class DeferredProvider {
    public static final U5.Provider d = () -> null;

    public A.ProviderHandler a;
    public volatile U5.Provider b = d;

    public DeferredProvider(A.ProviderHandler handler) {
        a = handler;
    }
}
