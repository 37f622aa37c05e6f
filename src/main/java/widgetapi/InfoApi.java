package widgetapi;

/** Name and number form widget. */
public interface InfoApi extends ocrcontract.IOCRInfoView {
}
