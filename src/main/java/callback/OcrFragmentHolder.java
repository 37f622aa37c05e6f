/*
 * Passes kind and fragment unchanged to the ocr.holder base class of the same name.
 */
package callback;

/** The holder OCRContentFragment gives its photo source chooser (kind 8). */
public class OcrFragmentHolder extends ocr.holder.OcrFragmentHolder {
    public OcrFragmentHolder(int kind, Object fragment) {
        super(kind, fragment);
    }
}
