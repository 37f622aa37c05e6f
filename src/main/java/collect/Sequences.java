/*
 * EMPTY is one shared Sequence of size zero.
 */
package collect;

/** Shared sequences. */
public final class Sequences {
    public static final Sequence EMPTY = new Sequence(new Object[0]);

    private Sequences() {
    }
}
