/*
 * Forwards every send and handler registration to the engine's BinaryMessenger without changing
 * channel, message or callback.
 */
package messaging;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;

/** The plug-in's messenger: hands messages on to the engine's binary messenger. */
public final class Messenger implements BinaryMessenger {
    private final BinaryMessenger engine;

    public Messenger(BinaryMessenger engine) {
        this.engine = engine;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // The reply, if any, reaches callback through the engine.
        engine.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        // Passing a null handler goes straight to the engine as well.
        engine.setMessageHandler(channel, handler);
    }
}
