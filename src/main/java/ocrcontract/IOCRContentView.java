/*
 * The page's side of the contract. It receives an IOCRCallback through setOCRCallback to call back
 * into the flow. It is then driven with loading states, taken or chosen photos, identification
 * results, the permission grant and the closing of the take-photo page. A false from onBackPressed
 * leaves the back key to the caller.
 */
package ocrcontract;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.network.model.OCRInfo;

import ocrresult.OCRResult;

/** The OCR screen's content page as the OCR flow drives it. */
public interface IOCRContentView extends IDTBaseOCRUICallBack, IDTUICallBack {
    void setOCRCallback(IOCRCallback iOCRCallback);

    void showLoading();

    void hideLoading();

    /** A photo was taken or chosen; borderRect (fractions of the photo) or null for all of it. */
    void onPhotoTakenCompleted(Bitmap photoBitmap, RectF borderRect, String source);

    void onIdentityResult(OCRInfo info, OCRResult result);

    /** True when the page handled the back key. */
    boolean onBackPressed();

    void finishTakePhotoPage();

    void onPermissionGranted();
}
