/*
 * ByteBuffer.wrap shares the array, so later writes to the array show through the read-only view.
 */
package com.veltefen.idocr.eidcard;

import java.nio.ByteBuffer;

/**
 * Read-only views of byte arrays.
 */
public final class Bytes {

    private Bytes() {
    }

    public static ByteBuffer wrap(byte[] data) {
        return ByteBuffer.wrap(data).asReadOnlyBuffer();
    }
}
