package widget;

import android.content.Context;
import android.widget.Spinner;

/** A spinner whose drop-down is a SpinnerDropdownPopup. */
public class PopupSpinner extends Spinner {
    public final SpinnerDropdownPopup popup;

    public PopupSpinner(Context context) {
        super(context);
        popup = new SpinnerDropdownPopup(context, this);
    }

    public SpinnerDropdownPopup getInternalPopup() {
        return popup;
    }
}
