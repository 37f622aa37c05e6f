package app.media;

import android.graphics.Bitmap;
import android.graphics.RectF;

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

    /**
     * Cuts the part of the bitmap that rect gives as fractions of its size (0.1 to 0.5 of a
     * 1000-wide bitmap: x 100, width 400), clamped to the bitmap.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, RectF rect) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = Math.max(0, Math.round(rect.left * width));
        int top = Math.max(0, Math.round(rect.top * height));
        int right = Math.min(width, Math.round(rect.right * width));
        int bottom = Math.min(height, Math.round(rect.bottom * height));
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
