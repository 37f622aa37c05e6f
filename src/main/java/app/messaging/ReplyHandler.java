package app.messaging;

/** Receives the decoded reply to a message sent on a channel. */
public interface ReplyHandler {
    /** Handles the reply to a message that was sent. */
    void handleReply(Object message);
}
