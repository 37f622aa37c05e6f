package m0;

/** Settles the future that was made together with it (a is the label its resolver gave). */
public class h_2 {
    public Object a;
    public k d = new k();

    /** Completes the future with value; false when it was already settled. */
    public boolean b(Object value) {
        return d.complete(value);
    }

    /** Fails the future with error; false when it was already settled. */
    public boolean c(Throwable error) {
        return d.completeExceptionally(error);
    }
}
