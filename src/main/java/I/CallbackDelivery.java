package I;

/** Hands a captured image (kind 0) or bitmap (kind 1) to the output's callback holder. */
public final class CallbackDelivery implements Runnable {
    public final PictureOutput a;
    public final Object b;
    public final int c;

    public CallbackDelivery(PictureOutput output, Object value, int kind) {
        a = output;
        b = value;
        c = kind;
    }

    @Override
    public void run() {
        a.d.receiver.accept(b);
    }
}
