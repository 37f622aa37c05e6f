package app.messaging;

/** Receives the decoded reply to a message sent on a channel. */
public interface ReplyHandler {
    void handleReply(Object message);
}
