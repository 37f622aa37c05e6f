package L;

import androidx.lifecycle.MediatorSource;
import androidx.lifecycle.LiveData;

/** Live data following its sources (l): each source is observed only while this one is active. */
public class MediatorLiveData extends LiveData {
    public final q.LinkedMap l = new q.LinkedMap();

    @Override
    protected void g() {
        for (q.LinkedEntry entry = l.V; entry != null; entry = entry.X) {
            MediatorSource source = (MediatorSource) entry.W;
            source.a.f(source);
        }
    }

    @Override
    protected void h() {
        for (q.LinkedEntry entry = l.V; entry != null; entry = entry.X) {
            MediatorSource source = (MediatorSource) entry.W;
            source.a.j(source);
        }
    }
}
