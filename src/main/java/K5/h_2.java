package K5;

/** A future completed by j with a value or by k with a failure. */
public class h_2 extends m0.g_2 {
    public boolean j(Object value) {
        return set(value);
    }

    public boolean k(Throwable failure) {
        return setException(failure);
    }
}
