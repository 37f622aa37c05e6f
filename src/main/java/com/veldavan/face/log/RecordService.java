/*
 * One eagerly created instance collects events in memory as lists of strings. recordEvent builds
 * each record as the level in decimal, the name, then the key/value arguments as given. For
 * example, recordEvent(2, "open", "k", "v") stores [2, open, k, v]. The method is synchronized, so
 * concurrent calls each append one whole record.
 */
package com.veldavan.face.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's behaviour log: each event keeps its level, its name and its key/value pairs in order.
 */
public class RecordService {

    private static final RecordService INSTANCE = new RecordService();

    /** Recorded events, oldest first: level, name, then the key/value pairs. */
    public final List<List<String>> records = new ArrayList<>();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public synchronized void recordEvent(int level, String name, String... keyValues) {
        List<String> record = new ArrayList<>();
        record.add(String.valueOf(level));
        record.add(name);
        record.addAll(Arrays.asList(keyValues));
        records.add(record);
    }

    public void recordException(Throwable th) {
        // Records level 4 under errMsg, with the stack trace text as Log.getStackTraceString
        // formats it.
        recordEvent(4, "exception", "errMsg", getStackTraceString(th));
    }

    public static String getStackTraceString(Throwable th) {
        return Log.getStackTraceString(th);
    }
}
