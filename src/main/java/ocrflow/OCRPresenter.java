package ocrflow;

/**
 * A presenter of an OCR page, handed out by IOCRCallback.getOCRTakePhotoPresenter.
 */
public interface OCRPresenter {
}
