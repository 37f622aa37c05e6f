/*
 * Keeps the modal flag it was last given in a public field.
 */
package widget;

import android.content.Context;
import android.widget.ListPopupWindow;

/** The list window of a popup menu; modal windows are not moved with their anchor. */
public class MenuPopupList extends ListPopupWindow {
    public boolean modal;

    public MenuPopupList(Context context) {
        super(context);
    }

    @Override
    public void setModal(boolean modal) {
        super.setModal(modal);
        // Set after the platform call, so the field always matches the last value passed in.
        this.modal = modal;
    }
}
