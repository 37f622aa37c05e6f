/*
 * Keeps the host's listener in one static field, so each new assignment replaces the previous one.
 */
package com.veldavan.face.ocr.verify;

import com.veldavan.face.verify.IOcrResultCallback;

/**
 * Entry of the OCR verification; holds the host's listener of the running verification.
 */
public final class DTFOcrFacade {
    public static IOcrResultCallback ocrListener;

    private DTFOcrFacade() {
    }
}
