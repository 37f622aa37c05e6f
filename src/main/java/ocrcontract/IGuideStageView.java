/*
 * Contract for the step indicator, which is set to one OCRStage at a time.
 */
package ocrcontract;

import ocrflow.OCRStage;

/** The OCR page's step indicator. */
public interface IGuideStageView {
    void setStage(OCRStage stage);
}
