/*
 * Turns a raw channel reply into either a null success or a formatted error for the wrapped
 * handler.
 */
package webview;

import app.messaging.ReplyHandler;
import camera.ErrorFormatter;
import java.util.List;

/** Reads Dart's reply to a web view client callback: [] is success, [code, message, details] an error. */
public final class ReplyCallback implements ReplyHandler {
    private final callbacks.ReplyHandler handler;

    public ReplyCallback(int kind, callbacks.ReplyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleReply(Object message) {
        if (!(message instanceof List)) {
            // A reply that is not a list, null included, is reported as a channel error.
            handler.onResult(ErrorFormatter.format("channel-error", "Unable to establish connection on channel.", ""));
        } else {
            List reply = (List) message;
            // A list of more than one entry becomes an error built from its first three entries; a
            // shorter list, such as an empty one, means success.
            handler.onResult(reply.size() > 1 ? ErrorFormatter.format((String) reply.get(0), (String) reply.get(1), reply.get(2)) : null);
        }
    }
}
