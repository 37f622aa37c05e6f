package ocr.callback;

/** A listener of the card photo view. */
public interface PhotoViewListener {
}
