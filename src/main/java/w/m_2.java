package w;

/**
 * The camera pipeline that a shutdown flushes before its cameras are released; its coordinator
 * store (b) is cleared and its part j reset once they are.
 */
public abstract class m_2 {
    public final B.a_2 b;
    public final l_2 j;

    protected m_2(B.a_2 store, l_2 reset) {
        b = store;
        j = reset;
    }

    public abstract void flush();
}
