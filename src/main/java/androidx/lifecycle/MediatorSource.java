package androidx.lifecycle;

/** A source of a mediator: the source's values it has not seen yet (by version) go to the observer. */
public final class MediatorSource implements Observer {
    public final LiveData source;
    public final Observer observer;
    public int version = -1;

    public MediatorSource(LiveData source, Observer observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        if (version != source.version) {
            version = source.version;
            observer.onChanged(value);
        }
    }
}
