package androidx.lifecycle;

import app.media.ThreadChecker;
import java.util.LinkedHashSet;
import java.util.Set;

/** Live data: a value and the observers told of it, changed on the main thread only. */
public class C_2 {
    public final Set<D_2> observers = new LinkedHashSet<>();

    public void observeForever(D_2 observer) {
        assertMainThread("observeForever");
        observers.add(observer);
    }

    /** Removes the observer. */
    public void j(D_2 observer) {
        assertMainThread("removeObserver");
        observers.remove(observer);
    }

    static void assertMainThread(String method) {
        if (!ThreadChecker.isMainThread()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }
}
