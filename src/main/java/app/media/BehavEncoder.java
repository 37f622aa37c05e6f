package app.media;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;

/**
 * Encoding helpers of the behaviour log.
 */
public final class BehavEncoder {

    private BehavEncoder() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /** The bitmap as JPEG bytes, or null when encoding fails. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? out.toByteArray() : null;
        } catch (Throwable th) {
            return null;
        } finally {
            closeQuietly(out);
        }
    }
}
