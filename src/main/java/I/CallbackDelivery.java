/*
 * run passes value unchanged to the output's callback receiver. kind records whether the value is
 * an image or a bitmap, but it does not change what run does.
 */
package I;

/** Hands a captured image (kind 0) or bitmap (kind 1) to the output's callback holder. */
public final class CallbackDelivery implements Runnable {
    public final PictureOutput output;
    public final Object value;
    public final int kind;

    public CallbackDelivery(PictureOutput output, Object value, int kind) {
        this.output = output;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        output.callback.receiver.accept(value);
    }
}
