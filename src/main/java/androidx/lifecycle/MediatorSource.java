package androidx.lifecycle;

/** A source of a mediator: the source's (a) values it has not seen yet (version c) go to b. */
public final class MediatorSource implements Observer {
    public final LiveData a;
    public final Observer b;
    public int c = -1;

    public MediatorSource(LiveData source, Observer observer) {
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
