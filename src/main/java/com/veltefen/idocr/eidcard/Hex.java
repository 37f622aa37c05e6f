/*
 * Gives lower-case hex, unlike HexUtil.toHex. For example, remaining bytes 0x0A 0xFF give "0aff".
 */
package com.veltefen.idocr.eidcard;

import java.nio.ByteBuffer;

/**
 * Lower-case hex text of bytes (BouncyCastle's encoder).
 */
public final class Hex {

    private Hex() {
    }

    /** The hex of the bytes the buffer has left, leaving its position as it was. */
    public static String encode(ByteBuffer data) {
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        return org.bouncycastle.util.encoders.Hex.toHexString(bytes);
    }
}
