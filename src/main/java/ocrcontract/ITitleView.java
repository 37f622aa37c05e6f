/*
 * Contract for the title bar, exposing only a click listener for its close button.
 */
package ocrcontract;

import android.view.View;

/** The OCR page's title bar; the listener hears its close button. */
public interface ITitleView {
    void setOnClickListener(View.OnClickListener onClickListener);
}
