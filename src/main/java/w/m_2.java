package w;

/** The camera pipeline that a shutdown flushes before its cameras are released. */
public abstract class m_2 {
    public abstract void flush();
}
