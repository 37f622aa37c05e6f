/*
 * Starts from the given value as a StateValue and keeps it in a volatile field, so a replacement
 * made on one thread is seen on others.
 */
package encoder;

import java.util.HashMap;
import java.util.Map;
import observable.StateValue;

/** An observable state: its current value and the callbacks with their executors. */
public final class CallbackRegistry {
    public final Map executors = new HashMap();
    public volatile StateValue current;

    public CallbackRegistry(Object value) {
        current = new StateValue(value, null);
    }
}
