/*
 * Reports the JVM default locale as a language tag; for example, Locale.SIMPLIFIED_CHINESE gives
 * "zh-CN".
 */
package ocrutil;

import java.util.Locale;

/** The language the SDK's screens show. */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    /** A language tag such as "zh-CN" or "en-US". */
    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
