/*
 * Static store for the switches the server sends, filled and read elsewhere through the public
 * map; getValue is a plain lookup.
 */
package com.veldavan.face.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches the server sends to the client (key to value). ocrSourceAlbum caches OCR_SOURCE_ALBUM
 * as 1 or 0 (-1: not read yet).
 */
public final class ClientConfigUtil {
    public static final Map<String, String> clientConfig = new HashMap<>();
    public static int ocrSourceAlbum = -1;

    private ClientConfigUtil() {
    }

    /** The value of a switch, null when the server did not send it. */
    public static String getValue(String key) {
        // Also returns null for a key sent with a null value, since HashMap.get can't tell the two
        // cases apart.
        return clientConfig.get(key);
    }
}
