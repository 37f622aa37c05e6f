/*
 * Wraps an object as an OcrOverlayHolder, so overlays can be handed the fragment they act on.
 */
package ocr.holder;

import ocr.callback.OcrOverlayHolder;

/** Holds the fragment an overlay acts on. */
public class OcrFragmentHolder implements OcrOverlayHolder {
    public final Object fragment;

    public OcrFragmentHolder(int kind, Object fragment) {
        this.fragment = fragment;
    }
}
