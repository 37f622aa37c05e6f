/*
 * The OCR steps in order. The name field holds the log name, such as "front", while name() still
 * returns "DTFOCRVerifyFront".
 */
package ocrflow;

/**
 * The steps of the OCR flow in their order: front side, back side, then the move to liveness.
 */
public enum OCRStage {
    DTFOCRVerifyFront("front"),
    DTFOCRVerifyBack("back"),
    DTFOCRVerifyTransition("transition");

    /** The stage's name in logs. */
    public final String name;

    OCRStage(String name) {
        this.name = name;
    }
}
