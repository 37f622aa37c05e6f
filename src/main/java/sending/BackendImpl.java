/*
 * Returns a copy of an event with device facts added to its metadata and leaves the given payload
 * unchanged.
 */
package sending;

import android.os.Build;
import backends.Backend;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import transport.EventPayload;

/** The backend that sends events with the device's description. */
public final class BackendImpl implements Backend {
    @Override
    public EventPayload decorate(EventPayload payload) {
        // A new map is needed because EventPayload metadata is unmodifiable; the LinkedHashMap
        // keeps the original key order.
        Map<String, String> metadata = new LinkedHashMap<>(payload.metadata);
        // An existing entry with one of these keys is overwritten by the device value.
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        metadata.put("manufacturer", Build.MANUFACTURER);
        // The default time zone's offset at this instant in seconds, so daylight saving counts;
        // for example, UTC+2 gives 7200.
        metadata.put("tz-offset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000));
        return new EventPayload(payload.name, payload.bytes, metadata);
    }
}
