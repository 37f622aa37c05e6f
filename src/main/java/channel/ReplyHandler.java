/*
 * Wraps a MethodChannel.Result so that it answers at most once; success and submit share one path.
 */
package channel;

import bridge.ReplyChannel;
import io.flutter.plugin.common.MethodChannel;

/** Sends one reply to a method call; a second one throws. */
public class ReplyHandler implements ReplyChannel {
    private final MethodChannel.Result result;
    private boolean submitted;

    public ReplyHandler(MethodChannel.Result result) {
        this.result = result;
    }

    public void submit(Object reply) {
        // The flag is checked and set under the lock, so of two racing calls only one gets past.
        // The reply itself is sent after the lock is released.
        synchronized (this) {
            if (submitted) {
                throw new IllegalStateException("Reply already submitted");
            }
            submitted = true;
        }
        result.success(reply);
    }

    @Override
    public void success(Object reply) {
        submit(reply);
    }
}
