package D;

/** Holds the latest state (b) of a capture session. */
public class v0_2 {
    public volatile L0_2 b;

    public void a(L0_2 state) {
        b = state;
    }
}
