// Stand-in for the Flutter embedding's MethodChannel: a call arrives through the messenger as a
// map {method, args}, and the handler's answer goes back as a list: [value], [code, message,
// details], or an empty list for notImplemented.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            Map<?, ?> call = (Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(message);
            // An exception thrown by the handler escapes here, whereas Flutter's MethodChannel
            // catches it and replies with an error envelope.
            handler.onMethodCall(new MethodCall((String) call.get("method"), call.get("args")), new Result() {
                @Override
                public void success(Object result) {
                    reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Collections.singletonList(result)));
                }

                @Override
                public void error(String code, String message, Object details) {
                    reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(code, message, details)));
                }

                @Override
                public void notImplemented() {
                    // Flutter's MethodChannel replies null for notImplemented rather than an
                    // encoded message.
                    reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(Collections.emptyList()));
                }
            });
        });
    }

    /** Encodes a call as the Dart side sends it. */
    public static java.nio.ByteBuffer encodeCall(String method, Object arguments) {
        Map<String, Object> call = new HashMap<>();
        call.put("method", method);
        call.put("args", arguments);
        return StandardMessageCodec.INSTANCE.encodeMessage(call);
    }

    /** Decodes a reply envelope as the Dart side reads it. */
    public static List<?> decodeReply(java.nio.ByteBuffer reply) {
        return (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
