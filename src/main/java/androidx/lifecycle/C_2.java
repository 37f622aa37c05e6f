package androidx.lifecycle;

import app.media.m5_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Live data: a value set on the main thread and the observers told of it. c counts the active
 * observers; the first one makes the data active (g), the last one leaving inactive (h).
 */
public class C_2 {
    private static final Object NOT_SET = new Object();

    private final Map<D_2, Boolean> observers = new LinkedHashMap<>();
    public int c;
    private volatile Object value = NOT_SET;
    public int version = -1;

    /** The current value, or null while none was set. */
    public Object d() {
        Object current = value;
        return current != NOT_SET ? current : null;
    }

    /** Observes for good: the observer gets the current value, if any, and every later one. */
    public void f(D_2 observer) {
        m5_2.a();
        if (observers.put(observer, Boolean.TRUE) != null) {
            return;
        }
        if (++c == 1) {
            g();
        }
        if (version >= 0) {
            observer.onChanged(value);
        }
    }

    /** Removes the observer. */
    public void j(D_2 observer) {
        m5_2.a();
        if (observers.remove(observer) != null && --c == 0) {
            h();
        }
    }

    public void setValue(Object newValue) {
        m5_2.a();
        version++;
        value = newValue;
        for (D_2 observer : new ArrayList<>(observers.keySet())) {
            observer.onChanged(newValue);
        }
    }

    protected void g() {
    }

    protected void h() {
    }
}
