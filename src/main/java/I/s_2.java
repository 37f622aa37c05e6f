package I;

/** Hands a captured image (kind 0) or bitmap (kind 1) to the output's callback holder. */
public final class s_2 implements Runnable {
    public final f_2 a;
    public final Object b;
    public final int c;

    public s_2(f_2 output, Object value, int kind) {
        a = output;
        b = value;
        c = kind;
    }

    @Override
    public void run() {
        a.d.receiver.accept(b);
    }
}
