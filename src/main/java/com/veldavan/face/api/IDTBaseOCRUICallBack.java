/*
 * Two calls that mark the start and the end of a verification.
 */
package com.veldavan.face.api;

/**
 * Verification progress of an OCR page.
 */
public interface IDTBaseOCRUICallBack {
    void onVerifyBegin();

    void onVerifyEnd();
}
