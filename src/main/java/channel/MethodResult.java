package channel;

import io.flutter.plugin.common.MethodChannel;

/**
 * The result of a Flutter method call.
 */
public interface MethodResult extends MethodChannel.Result {
}
