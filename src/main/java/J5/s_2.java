package J5;

/**
 * A provider set later, once: b is the empty marker d until then; a is the handler waiting for
 * it, taken away when the provider is set.
 */
public class s_2 {
    public static final U5.a_2 d = () -> null;

    public A.h_2 a;
    public volatile U5.a_2 b = d;

    public s_2(A.h_2 handler) {
        a = handler;
    }
}
