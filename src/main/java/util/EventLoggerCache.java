/*
 * An LRU cache that builds an EventLogger from a FirelogOptions key on a miss and evicts the least
 * recently used entry beyond maxSize.
 */
package util;

import android.util.LruCache;

import app.media.EventLogger;
import app.media.FirelogOptions;

/**
 * Keeps up to maxSize instances by key, creating the missing one on demand.
 */
public final class EventLoggerCache extends LruCache<Object, Object> {

    public EventLoggerCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected Object create(Object key) {
        // get calls this on a miss; a key that is not FirelogOptions throws ClassCastException.
        return new EventLogger((FirelogOptions) key);
    }
}
