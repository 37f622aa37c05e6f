/*
 * Adapts Flutter's standard message codec to the Codec interface. INSTANCE is one shared codec,
 * which MainActivity passes to the preview view factory.
 */
package codec;

import io.flutter.plugin.common.StandardMessageCodec;

/** The standard codec (null, booleans, numbers, strings, byte arrays, lists, maps) as the app's {@link Codec}. */
public class StandardCodec extends StandardMessageCodec implements Codec {
    public static final StandardCodec INSTANCE = new StandardCodec();
}
