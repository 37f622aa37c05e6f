/*
 * Extends the presenter with verification start, error and cost reporting hooks.
 */
package ocr.core;

import ocrflow.OCRPresenter;

/** The take-photo presenter as the card verification reports to it. */
public interface OCRVerifyListener extends OCRPresenter {
    void onVerifyError(Throwable th);

    void onVerifyStart();

    void reportVerifyCost();
}
