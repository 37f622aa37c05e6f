package androidx.lifecycle;

/** A source of a mediator: the source's (a) values it has not seen yet (version c) go to b. */
public final class B_2 implements D_2 {
    public final C_2 a;
    public final D_2 b;
    public int c = -1;

    public B_2(C_2 source, D_2 observer) {
        a = source;
        b = observer;
    }

    @Override
    public void onChanged(Object value) {
        if (c != a.version) {
            c = a.version;
            b.onChanged(value);
        }
    }
}
