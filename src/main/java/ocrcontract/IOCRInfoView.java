package ocrcontract;

import com.veldavan.face.network.model.OCRInfo;

/** The OCR page's form of the identified name and number. */
public interface IOCRInfoView {
    /** The name and number as the form shows them now. */
    OCRInfo getInfo();
}
