/*
 * Checks a saved file on the caller's thread and reports the outcome through the callback at once.
 */
package files;

import java.io.File;

/** Hands a saved picture file on. */
public final class FileUtil {
    private FileUtil() {
    }

    /** A file that exists and is not empty goes to onFile; any other path to onError. */
    public static void handleFile(String path, FileCallback callback) {
        File file = new File(path);
        // A directory, a missing path and a zero-length file all go to onError.
        if (file.isFile() && file.length() > 0) {
            callback.onFile(path);
        } else {
            callback.onError("Picture file missing or empty: " + path);
        }
    }
}
