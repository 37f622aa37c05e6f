/*
 * Writes to logcat under one fixed tag. log takes Android's level constants, and logError logs the
 * throwable's toString with its stack trace.
 */
package com.veltefen.idocr.eidcard;

import android.util.Log;

/**
 * The reader's log in logcat.
 */
public final class Logger {

    public static final int LOG_DEBUG = Log.DEBUG;
    public static final int LOG_INFO = Log.INFO;
    private static final String TAG = "EidCardReader";

    private Logger() {
    }

    public static void log(String message, int level) {
        Log.println(level, TAG, message);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
