/*
 * Mutable outcome passed between flow and page. nextStage treats a code left set as a reason to
 * stay on the current stage. The message box fields only matter for code Z6001.
 */
package ocrresult;

import com.veldavan.face.api.IDTUICallBack;

/**
 * Outcome of an OCR step. code is empty while the step succeeded ("1000" for an identify
 * success); title, message, button texts and callback make up the message box of code Z6001,
 * photoSource, for any other failure, the source of its photo ("camera" or the album's).
 */
public class OCRResult {
    public String code;
    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    public String photoSource;
    public IDTUICallBack.MessageBoxCallBack callback;
}
