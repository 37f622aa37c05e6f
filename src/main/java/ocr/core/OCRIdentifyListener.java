/*
 * Turns the identify server's response into an OCRResult for the content view and tells the verify
 * listener of the cost. A parsed body becomes code "1000" with the card info; a server error
 * carries its numeric code and the photo source; a body that does not parse ends the verification
 * with an error instead.
 */
package ocr.core;

import app.media.BehavEncoder;

import com.veldavan.face.network.model.OCRInfo;

import facadeverify.ResponseListener;

import ocrcontract.IOCRContentView;

import ocrresult.OCRResult;

import org.json.JSONException;

/**
 * The identify server's answer to a card photo. A body (the card's name, number and box in the
 * photo) is success "1000"; an error keeps its code and, for the identify-failed overlay, the
 * photo's source ("camera" or the album's) in photoSource;
 * a body that is not JSON fails the verification.
 */
public final class OCRIdentifyListener implements ResponseListener {
    public final IOCRContentView view;
    public final OCRVerifyListener verifyListener;
    public final String source;

    public OCRIdentifyListener(IOCRContentView view, OCRVerifyListener verifyListener, String source) {
        this.view = view;
        this.verifyListener = verifyListener;
        this.source = source;
    }

    @Override
    public void onSuccess(int code, String body, Object extra, String requestId) {
        // A null info means the body could not be parsed into OCRInfo.
        OCRInfo info = (OCRInfo) BehavEncoder.parse(OCRInfo.class, body);
        if (info == null) {
            view.hideLoading();
            // The cost is not reported on this path, and the view never receives a result.
            verifyListener.onVerifyError(new JSONException("Not a JSON object: " + body));
            return;
        }
        OCRResult result = new OCRResult();
        result.code = "1000";
        answer(info, result);
    }

    @Override
    public void onError(int code, String message, Object extra, String requestId) {
        OCRResult result = new OCRResult();
        // The numeric server code becomes the result code, with info left null.
        result.code = String.valueOf(code);
        result.photoSource = source;
        answer(null, result);
    }

    /**
     * Hides loading before delivering the result, then reports the cost only after the view has
     * it.
     */
    private void answer(OCRInfo info, OCRResult result) {
        view.hideLoading();
        view.onIdentityResult(info, result);
        verifyListener.reportVerifyCost();
    }
}
