package m0;

/** Completes its future ({@link #d}) once: with a value through b or with a failure through c. */
public class h_2 {
    public Object a;
    public k d = new k(this);

    public boolean b(Object value) {
        k future = d;
        boolean set = future != null && future.W.set(value);
        if (set) {
            d = null;
        }
        return set;
    }

    public boolean c(Throwable failure) {
        k future = d;
        boolean set = future != null && future.W.setException(failure);
        if (set) {
            d = null;
        }
        return set;
    }
}
