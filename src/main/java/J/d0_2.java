package J;

/** An observable whose value never changes: V holds it. */
public final class d0_2 {
    public final c0_2 V;

    public d0_2(Object value) {
        V = new c0_2(value);
    }
}
