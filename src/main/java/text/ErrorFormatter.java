package text;

import app.wrapper.SessionManager;

import ocrutil.ResourceStrings;

/** The OCR screens' texts in the session's context (see ResourceStrings). */
public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static String format(int id, String key) {
        return ResourceStrings.getString(id, SessionManager.getInstance().getContext(), key);
    }
}
