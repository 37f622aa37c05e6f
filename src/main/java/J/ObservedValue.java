package J;

/** A value (a) as an observable hands it to its observers. */
public final class ObservedValue {
    public final Object a;

    public ObservedValue(Object value) {
        a = value;
    }
}
