/*
 * Attaches its sources only while it has observers. onActive makes each source observe its live
 * data and onInactive detaches them, in both cases walking sources from start along next.
 */
package L;

import androidx.lifecycle.MediatorSource;
import androidx.lifecycle.LiveData;

/** Live data following its sources: each source is observed only while this one is active. */
public class MediatorLiveData extends LiveData {
    public final q.LinkedMap sources = new q.LinkedMap();

    @Override
    protected void onActive() {
        // Any value a source delivers during this loop goes straight on to that source's observer.
        for (q.LinkedEntry entry = sources.start; entry != null; entry = entry.next) {
            MediatorSource source = (MediatorSource) entry.value;
            source.liveData.observeForever(source);
        }
    }

    @Override
    protected void onInactive() {
        for (q.LinkedEntry entry = sources.start; entry != null; entry = entry.next) {
            MediatorSource source = (MediatorSource) entry.value;
            source.liveData.removeObserver(source);
        }
    }
}
