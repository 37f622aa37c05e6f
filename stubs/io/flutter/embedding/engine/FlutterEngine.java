// Stand-in for the Flutter engine (a host that can't be had here): its messenger hands a message
// to the handler registered under the channel name and returns that handler's reply, as the Dart
// side would receive it; its registry keeps the platform-view factories.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    public static class DartExecutor implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            // The message goes to a handler registered on this same messenger, unlike Flutter's
            // DartExecutor, which sends it to the Dart side.
            BinaryMessageHandler handler = handlers.get(channel);
            if (message != null) message.rewind();
            if (handler == null) {
                if (callback != null) callback.reply(null);
                return;
            }
            handler.onMessage(message, reply -> {
                if (reply != null) reply.rewind();
                if (callback != null) callback.reply(reply);
            });
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
        }
    }
}
