package widgetapi;

/** A tap listener of the card photo. */
public interface PhotoClickListener extends ocr.callback.PhotoViewListener {
}
