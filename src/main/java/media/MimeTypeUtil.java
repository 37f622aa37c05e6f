/*
 * Normalizes mime type spelling: trimmed, lower-cased in Locale.ROOT, null kept null.
 */
package media;

import java.util.Locale;

/**
 * Mime type spelling.
 */
public final class MimeTypeUtil {

    private MimeTypeUtil() {
    }

    public static String normalize(String mimeType) {
        // Locale.ROOT keeps the lower-casing the same under every device language.
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
