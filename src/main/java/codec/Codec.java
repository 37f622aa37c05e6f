package codec;

import io.flutter.plugin.common.MessageCodec;

/** A message codec of the app's channels and platform views. */
public interface Codec extends MessageCodec<Object> {
}
