package widgetapi;

/** Title bar widget. */
public interface TitleApi extends ocrcontract.ITitleView {
}
