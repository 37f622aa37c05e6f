package ocr.callback;

/** What an overlay's actions reach: the page it lies on. */
public interface OcrOverlayHolder {
}
