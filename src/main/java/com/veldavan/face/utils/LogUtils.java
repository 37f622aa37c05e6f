/*
 * Appends tagged server responses to one text file per id under logDir; needLog tells callers
 * whether logging is on.
 */
package com.veldavan.face.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Debug log of server responses, one file per verification id in logDir; off while logDir is
 * null.
 */
public final class LogUtils {
    public static File logDir;

    private LogUtils() {
    }

    public static boolean needLog() {
        return logDir != null;
    }

    public static void save(String id, String tag, String content) throws IOException {
        // The file is opened in append mode and closed on each call, so entries pile up in order.
        // For example, id "abc" adds "tag: content" lines to abc.log.
        try (Writer writer = new FileWriter(new File(logDir, id + ".log"), true)) {
            writer.write(tag + ": " + content + "\n");
        }
    }
}
