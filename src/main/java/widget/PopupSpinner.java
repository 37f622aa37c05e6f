/*
 * Handles the spinner's click with its own popup, shown with the spinner's text direction and
 * alignment. If the spinner has not been laid out yet, showing is deferred to a global layout
 * listener.
 */
package widget;

import android.content.Context;
import android.widget.Spinner;

import ocr.ui.OnGlobalLayoutListener;

/**
 * A spinner whose drop-down is a SpinnerDropdownPopup. A click before the spinner is laid out
 * opens the drop-down at its first layout.
 */
public class PopupSpinner extends Spinner {
    public final SpinnerDropdownPopup popup;

    public PopupSpinner(Context context) {
        super(context);
        popup = new SpinnerDropdownPopup(context, this);
    }

    public SpinnerDropdownPopup getInternalPopup() {
        return popup;
    }

    @Override
    public boolean performClick() {
        // A click while the popup is showing does nothing, but is still reported as handled.
        if (!popup.isShowing()) {
            if (isLaidOut()) {
                popup.show(TextLayoutCompat.getTextDirection(this), TextLayoutCompat.getTextAlignment(this));
            } else {
                // Before layout the spinner has no final size or position to anchor to, so the
                // listener shows the popup once layout happens.
                getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener(3, this));
            }
        }
        // Always true; super.performClick is never called, so the spinner's click listeners are
        // not invoked.
        return true;
    }
}
