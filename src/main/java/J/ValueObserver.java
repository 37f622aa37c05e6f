package J;

/** Observer of an observable value: b gets each new value, a a failure. */
public interface ValueObserver {
    void a(Throwable error);

    void b(Object value);
}
