/*
 * Returns the EventLogger cached for a message string. It wraps the message in FirelogOptions with
 * the value 1 and looks that key up in one static EventLoggerCache, which is created on the first
 * call. The whole path runs under the EventFactory class lock, because the method and its inner
 * block synchronize on the same class.
 */
package app.media;

import java.lang.reflect.Field;

import util.EventLoggerCache;

public abstract class EventFactory {

    public static EventLoggerCache instanceCache;
    public static boolean sizeFieldLookedUp = false;
    public static Field sizeField = null;
    public static boolean classRefLookedUp = false;
    public static Class classRef = null;
    public static boolean flagFieldLookedUp = false;
    public static Field flagField = null;
    public static boolean extraFieldLookedUp = false;
    public static Field extraField = null;


    public static synchronized EventLogger getLogger(String firelogMessage) {
        byte flags = (byte) (0 | 1);
        byte setProperties = (byte) (flags | 2);
        // Bit 1 marks enableFirelog and bit 2 marks firelogEventType. setProperties is 3 here, so
        // both bits are set and the else branch runs.
        if ((1 & setProperties) == 0 || (setProperties & 2) == 0) {
            StringBuilder sb = new StringBuilder();
            if ((1 & setProperties) == 0) {
                sb.append(" enableFirelog");
            }
            if ((setProperties & 2) == 0) {
                sb.append(" firelogEventType");
            }
            throw new IllegalStateException("Missing required properties:" + sb);
        } else {
            FirelogOptions firelogEvent = new FirelogOptions(firelogMessage, 1);
            synchronized (EventFactory.class) {
                // The cache is built with argument 1 on the first call only, and later calls reuse
                // it.
                if (instanceCache == null) {
                    instanceCache = new EventLoggerCache(1);
                }
                EventLogger cached = (EventLogger) instanceCache.get(firelogEvent);
                return cached;
            }
        }
    }

}
