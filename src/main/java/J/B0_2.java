package J;

/** Observer of an observable value: b gets each new value, a a failure. */
public interface B0_2 {
    void a(Throwable error);

    void b(Object value);
}
