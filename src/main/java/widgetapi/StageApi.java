package widgetapi;

/** Step indicator widget. */
public interface StageApi extends ocrcontract.IGuideStageView {
}
