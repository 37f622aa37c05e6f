/*
 * Holds one value with a version that starts at -1 and grows by one on each setValue, so a version
 * of 0 or more means a value exists. Adding and removing observers raises and lowers activeCount,
 * firing onActive and onInactive at its edges, and setValue pushes the value to every observer.
 */
package androidx.lifecycle;

import app.media.ThreadChecker;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Live data: a value and the observers told of it, changed on the main thread only. activeCount counts
 * the observers; the first one makes the data active, the last one leaving inactive.
 */
public class LiveData {
    private static final Object NOT_SET = new Object();

    public final Set<Observer> observers = new LinkedHashSet<>();
    public int activeCount;
    private volatile Object value = NOT_SET;
    public int version = -1;

    /** The current value, or null while none was set. */
    public Object getValue() {
        Object current = value;
        return current != NOT_SET ? current : null;
    }

    /** Observes for good: the observer gets the current value, if any, once, and every later one. */
    public void observeForever(Observer observer) {
        assertMainThread("observeForever");
        if (!observers.add(observer)) {
            return;
        }
        // onActive may set a new value, and that value already reaches this observer. Comparing
        // with the version seen beforehand skips a second delivery. For example, if the version is
        // 4 before and onActive sets 5, the observer gets 5 once and no extra call is made.
        int seen = version;
        if (++activeCount == 1) {
            onActive();
        }
        if (version >= 0 && version == seen) {
            observer.onChanged(value);
        }
    }


    /** Removes the observer. */
    public void removeObserver(Observer observer) {
        assertMainThread("removeObserver");
        if (observers.remove(observer) && --activeCount == 0) {
            onInactive();
        }
    }

    public void setValue(Object newValue) {
        assertMainThread("setValue");
        version++;
        value = newValue;
        // Delivery walks a copy of the observers, so an observer can remove itself or others
        // during onChanged.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(newValue);
        }
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    static void assertMainThread(String method) {
        if (!ThreadChecker.isMainThread()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }
}
