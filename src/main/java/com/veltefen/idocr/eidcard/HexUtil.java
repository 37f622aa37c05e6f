/*
 * Converts between bytes, upper-case hex and UTF-8 text for the eID messages, and makes the random
 * hex used in message ids.
 */
package com.veltefen.idocr.eidcard;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Locale;

import org.bouncycastle.util.encoders.Hex;

/**
 * Hex forms of APDUs and of the eID service's text messages.
 */
public final class HexUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private HexUtil() {
    }

    /** Upper-case hex of the bytes. */
    public static String toHex(byte[] data) {
        // Locale.ROOT keeps the upper-casing the same whatever the device's default locale is.
        return Hex.toHexString(data).toUpperCase(Locale.ROOT);
    }

    public static byte[] fromHex(String hex) {
        return Hex.decode(hex);
    }

    /** Hex of the text's UTF-8 bytes. */
    public static String utf8ToHex(String text) {
        return toHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The text a hex message carries, without the zero bytes that pad it to a block. */
    public static String hexToText(String hex) {
        // Every zero byte is removed, not only trailing ones, and then whitespace is trimmed; for
        // example, "41420000" gives "AB".
        return new String(fromHex(hex), StandardCharsets.UTF_8).replace("\0", "").trim();
    }

    /** count random hex digits. */
    public static String randomHex(int count) {
        // Each byte makes two digits, so an odd count draws one extra digit and cuts it. For
        // example, 5 draws 3 bytes, gets 6 digits and keeps 5. A negative count throws in
        // substring.
        byte[] random = new byte[(count + 1) / 2];
        RANDOM.nextBytes(random);
        return toHex(random).substring(0, count);
    }
}
