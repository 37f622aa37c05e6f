package ocr.holder;

import ocr.callback.OcrOverlayHolder;

/** Holds the fragment an overlay acts on; kind tells the overlay it serves. */
public class OcrFragmentHolder implements OcrOverlayHolder {
    public final int kind;
    public final Object fragment;

    public OcrFragmentHolder(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
