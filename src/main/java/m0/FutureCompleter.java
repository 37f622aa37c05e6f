package m0;

/** Settles the future that was made together with it (a is the label its resolver gave). */
public class FutureCompleter {
    public Object a;
    public CompleterFuture d = new CompleterFuture();

    /** Completes the future with value; false when it was already settled. */
    public boolean b(Object value) {
        return d.complete(value);
    }

    /** Fails the future with error; false when it was already settled. */
    public boolean c(Throwable error) {
        return d.completeExceptionally(error);
    }
}
