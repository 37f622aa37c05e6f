/*
 * Provides one codec for view messages that reads and writes ViewCreationParams as type byte 128
 * followed by its list form, and leaves every other value to the standard codec.
 */
package messages;

import codec.Codec;
import codec.StandardCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** Holds the codec of the view messages: the standard values plus {@link ViewCreationParams} (type 128). */
public final class MessagesCodecHolder {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final Codec CODEC = new MessagesCodec();

    private MessagesCodecHolder() {
    }

    public static Codec get() {
        return CODEC;
    }

    private static final class MessagesCodec extends StandardCodec {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            // Java bytes are signed, so the type read from the stream is compared with the cast
            // value, -128.
            if (type == (byte) 128) {
                // The payload is the encoded list [id], which readValue decodes before it is
                // converted back.
                return ViewCreationParams.fromList((List<?>) readValue(buffer));
            }
            return super.readValueOfType(type, buffer);
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof ViewCreationParams) {
                // write keeps the low 8 bits, giving the same byte that readValueOfType matches.
                stream.write(128);
                // Recurses through writeValue so the list and its id use the standard encodings.
                writeValue(stream, ((ViewCreationParams) value).toList());
            } else {
                super.writeValue(stream, value);
            }
        }
    }
}
