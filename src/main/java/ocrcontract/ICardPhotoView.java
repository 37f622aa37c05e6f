/*
 * Contract for the card photo widget, exposing only registration of a PhotoClickListener.
 */
package ocrcontract;

import widgetapi.PhotoClickListener;

/** The OCR page's card photo; the listener hears taps on the photo and its request text. */
public interface ICardPhotoView {
    void setOnClickListener(PhotoClickListener photoClickListener);
}
