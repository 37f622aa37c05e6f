package com.veldavan.face.verify;

import com.veldavan.face.api.IDTUIListener;

/**
 * The host's listener of an OCR verification.
 */
public interface IOcrResultCallback {
    /** The host's UI customization, or null. */
    IDTUIListener getUiCustomListener();
}
