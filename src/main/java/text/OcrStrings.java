/*
 * Looks up an OCR text through ResourceStrings, using the context held by the session manager
 * singleton.
 */
package text;

import app.wrapper.SessionManager;

import ocrutil.ResourceStrings;

/** The OCR screens' texts in the session's context (see ResourceStrings). */
public final class OcrStrings {
    private OcrStrings() {
    }

    public static String get(int id, String key) {
        return ResourceStrings.getString(id, SessionManager.getInstance().getContext(), key);
    }
}
