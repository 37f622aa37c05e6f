/*
 * Forwards a value only when the live data's version differs from the last one forwarded. For
 * example, after the source is reattached, a version 3 value redelivered by observeForever is
 * skipped if version 3 was already passed on.
 */
package androidx.lifecycle;

/** A source of a mediator: the live data's values it has not seen yet (by version) go to the observer. */
public final class MediatorSource implements Observer {
    public final LiveData liveData;
    public final Observer observer;
    public int version = -1;

    public MediatorSource(LiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        if (version != liveData.version) {
            version = liveData.version;
            observer.onChanged(value);
        }
    }
}
