package app.media;

import android.graphics.Bitmap;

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

    /** Returns null when the text is not a JSON object that fits the class. */
    public static Object parse(Class<?> type, String json) {
        try {
            return fill(type, new JSONObject(json));
        } catch (JSONException | ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static Object fill(Class<?> type, JSONObject json) throws ReflectiveOperationException, JSONException {
        Object target = type.getDeclaredConstructor().newInstance();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Field field;
            try {
                field = type.getField(key);
            } catch (NoSuchFieldException e) {
                continue;
            }
            if (Modifier.isStatic(field.getModifiers()) || json.isNull(key)) {
                continue;
            }
            Class<?> fieldType = field.getType();
            if (fieldType == String.class) {
                field.set(target, json.getString(key));
            } else if (fieldType == int.class || fieldType == Integer.class) {
                field.set(target, json.getInt(key));
            } else if (fieldType == long.class || fieldType == Long.class) {
                field.set(target, json.getLong(key));
            } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                field.set(target, json.getBoolean(key));
            } else if (fieldType == double.class || fieldType == Double.class) {
                field.set(target, json.getDouble(key));
            } else {
                field.set(target, fill(fieldType, json.getJSONObject(key)));
            }
        }
        return target;
    }
}
