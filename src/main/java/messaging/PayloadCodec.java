/*
 * Extends the standard message codec so that any object it cannot encode natively travels as a
 * type byte 128 plus an identifier, which the instance manager maps back to the object on the way
 * in.
 */
package messaging;

import callbacks.InstanceManager;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/** The standard codec, plus native objects written as their instance manager identifier. */
public final class PayloadCodec extends StandardMessageCodec {
    /**
     * Type byte for an instance reference; it does not clash with the standard codec's built-in
     * type bytes.
     */
    private static final int INSTANCE = 128;
    private final InstanceManager instanceManager;

    public PayloadCodec(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        // Values the standard codec encodes itself bypass the instance manager entirely.
        if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String
                || value instanceof byte[] || value instanceof List || value instanceof Map) {
            super.writeValue(stream, value);
            return;
        }
        // A known object reuses its identifier; an unknown one is registered first, so the same
        // object always goes out with the same identifier.
        Long identifier = instanceManager.getIdentifier(value);
        stream.write(INSTANCE);
        super.writeValue(stream, identifier != null ? identifier : instanceManager.addHostCreatedInstance(value));
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        // Masking with 0xFF turns the signed byte -128 back into 128; the identifier may decode as
        // any Number, so it is widened to long.
        if ((type & 0xFF) == INSTANCE) return instanceManager.getInstance(((Number) readValue(buffer)).longValue());
        return super.readValueOfType(type, buffer);
    }
}
