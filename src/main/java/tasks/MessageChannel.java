/*
 * Encodes an outgoing message with the codec, sends it under the channel name, and wraps the reply
 * handler so each reply is decoded before it is handed on.
 */
package tasks;

import app.messaging.ReplyHandler;
import messaging.Messenger;
import messaging.PayloadCodec;

/** A basic message channel: encodes a message, sends it by name, decodes the reply. */
public final class MessageChannel {
    private final Messenger messenger;
    private final String name;
    private final PayloadCodec codec;

    public MessageChannel(Messenger messenger, String name, PayloadCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, ReplyHandler callback) {
        // A null callback sends no reply wrapper; otherwise the reply is decoded only when it
        // arrives.
        messenger.send(name, codec.encodeMessage(message), callback == null ? null : reply -> callback.handleReply(codec.decodeMessage(reply)));
    }
}
