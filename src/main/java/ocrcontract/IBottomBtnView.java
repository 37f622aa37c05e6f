/*
 * Contract for the OCR page's bottom button, exposing only click registration.
 */
package ocrcontract;

import android.view.View;

/** The OCR page's bottom button; the listener hears its clicks. */
public interface IBottomBtnView {
    void setOnClickListener(View.OnClickListener listener);
}
