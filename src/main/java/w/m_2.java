package w;

/** The camera pipeline: its coordinator store (b) and the part reset on shutdown (j). */
public class m_2 {
    public final B.a_2 b;
    public final l_2 j;

    public m_2(B.a_2 store, l_2 reset) {
        b = store;
        j = reset;
    }
}
