/*
 * Static helpers for images and JSON: closing without errors, JPEG encoding, cropping by
 * fractional bounds, and mapping JSON onto objects by reflection. parse is the JSON entry point.
 * It builds a JSONObject and hands it to fill, which recurses into nested objects for any field
 * that is not a string, number or boolean. The encoding and parsing helpers turn failures into
 * null instead of throwing.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

/**
 * Encoding helpers of the behaviour log. parse fills the public fields of a model class from a
 * JSON object by name; unknown keys are skipped.
 */
public final class BehavEncoder {

    private BehavEncoder() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any throwable from close is swallowed, so a call in a finally block cannot
                // replace an exception already in flight.
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /** The bitmap as JPEG bytes, or null when encoding fails. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Quality 100 is the maximum; if compress returns false, the result is null rather
            // than a partial array.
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
        // Fractions are scaled, rounded and clamped to the bitmap: a rect from -0.2 to 1.5 on a
        // 1000-wide bitmap gives left 0 and right 1000.
        int left = Math.max(0, Math.round(rect.left * width));
        int top = Math.max(0, Math.round(rect.top * height));
        int right = Math.min(width, Math.round(rect.right * width));
        int bottom = Math.min(height, Math.round(rect.bottom * height));
        // An empty or inverted area, such as left 0.5 with right 0.3, returns the original bitmap
        // instead of calling createBitmap.
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /** Returns null when the text is not a JSON object that fits the class. */
    public static Object parse(Class<?> type, String json) {
        try {
            // A parse error, an unusable constructor or a type mismatch inside fill all end as
            // null.
            return fill(type, new JSONObject(json));
        } catch (JSONException | ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Object fill(Class<?> type, JSONObject json) throws ReflectiveOperationException, JSONException {
        // getDeclaredConstructor also finds a private no-argument constructor, but newInstance
        // then throws, and parse turns that into null.
        Object target = type.getDeclaredConstructor().newInstance();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Field field;
            try {
                // getField sees only public fields, inherited ones included, so a key with no
                // matching public field is skipped.
                field = type.getField(key);
            } catch (NoSuchFieldException e) {
                continue;
            }
            // Static fields and JSON nulls are skipped, so those fields keep whatever the
            // constructor set.
            if (Modifier.isStatic(field.getModifiers()) || json.isNull(key)) {
                continue;
            }
            Class<?> fieldType = field.getType();
            if (fieldType == String.class) {
                // getString also accepts numbers and booleans and stores their text, so 5 becomes
                // "5".
                field.set(target, json.getString(key));
            } else if (fieldType == int.class || fieldType == Integer.class) {
                // getInt coerces its value: 3.9 becomes 3 and the string "7" becomes 7, while a
                // non-numeric string throws and parse returns null.
                field.set(target, json.getInt(key));
            } else if (fieldType == long.class || fieldType == Long.class) {
                field.set(target, json.getLong(key));
            } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                field.set(target, json.getBoolean(key));
            } else if (fieldType == double.class || fieldType == Double.class) {
                field.set(target, json.getDouble(key));
            } else {
                // Any other field type is treated as a nested object and filled recursively; a
                // value that is not a JSON object throws, so the whole parse returns null.
                field.set(target, fill(fieldType, json.getJSONObject(key)));
            }
        }
        return target;
    }
}
