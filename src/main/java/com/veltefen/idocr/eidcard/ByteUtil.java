/*
 * Thin wrappers over java.util.Arrays: two nulls are equal, and a null array hashes to 0.
 */
package com.veltefen.idocr.eidcard;

import java.util.Arrays;

/**
 * Byte array comparison by content.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static int hashCode(byte[] data) {
        return Arrays.hashCode(data);
    }
}
