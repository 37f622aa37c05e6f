package D;

/** A capture session; c closes it (a tells it is closed). */
public class A0_2 {
    public volatile boolean a;

    public void c() {
        a = true;
    }
}
