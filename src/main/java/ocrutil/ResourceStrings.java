/*
 * Turns a string id, or a key when the id is -1, into text from the given context.
 */
package ocrutil;

import android.content.Context;

/**
 * Texts of the OCR screens. Each text has a key; its resource is named "ocr_" + key, so a text
 * with no id (-1) is found by its key.
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String getString(int id, Context context, String key) {
        if (id == -1) {
            id = context.getResources().getIdentifier("ocr_" + key, "string", context.getPackageName());
        }
        // getIdentifier gives 0 when "ocr_" + key is missing, and 0 yields "". For example, key
        // "retake" with id -1 looks up ocr_retake.
        return id == 0 ? "" : context.getString(id);
    }
}
