package widgetapi;

/** Bottom button widget. */
public interface BottomButtonApi extends ocrcontract.IBottomBtnView {
}
