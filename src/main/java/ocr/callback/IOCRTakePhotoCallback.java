package ocr.callback;

/** The take-photo presenter as its page's buttons reach it. */
public interface IOCRTakePhotoCallback {
}
