package channel;

import io.flutter.plugin.common.MethodChannel;

/** Sends one reply to a method call; a second one throws. */
public class ReplyHandler {
    private final MethodChannel.Result result;
    private boolean submitted;

    public ReplyHandler(MethodChannel.Result result) {
        this.result = result;
    }

    public void submit(Object reply) {
        synchronized (this) {
            if (submitted) {
                throw new IllegalStateException("Reply already submitted");
            }
            submitted = true;
        }
        result.success(reply);
    }
}
