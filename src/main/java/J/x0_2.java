package J;

/** A value (a) as an observable hands it to its observers. */
public final class x0_2 {
    public final Object a;

    public x0_2(Object value) {
        a = value;
    }
}
