package com.veldavan.face.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's event log: named events with a level and their key/value parameters, kept in the
 * order they were recorded and echoed to logcat.
 */
public final class RecordService {
    private static final String TAG = "RecordService";
    private static volatile RecordService sInstance;

    /** One recorded event; params alternate key and value as the caller passed them. */
    public static final class Event {
        public final int level;
        public final String name;
        public final List<String> params;

        Event(int level, String name, String[] params) {
            this.level = level;
            this.name = name;
            this.params = Arrays.asList(params);
        }

        @Override
        public String toString() {
            return name + params;
        }
    }

    private final List<Event> events = new ArrayList<>();

    public static RecordService getInstance() {
        if (sInstance == null) {
            synchronized (RecordService.class) {
                if (sInstance == null) {
                    sInstance = new RecordService();
                }
            }
        }
        return sInstance;
    }

    public void recordEvent(int level, String name, String... params) {
        Event event = new Event(level, name, params);
        synchronized (events) {
            events.add(event);
        }
        Log.println(level < Log.VERBOSE ? Log.INFO : Math.min(level, Log.ASSERT), TAG, event.toString());
    }

    public void recordException(Throwable throwable) {
        recordEvent(Log.ERROR, "exception", "errMsg", getStackTraceString(throwable));
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /** The events recorded so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
