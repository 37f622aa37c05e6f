package widgetapi;

/** Card photo widget. */
public interface PhotoApi extends ocrcontract.ICardPhotoView {
}
