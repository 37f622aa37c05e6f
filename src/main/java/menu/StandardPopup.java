package menu;

import android.view.View;

import widget.MenuPopupList;

/** A menu in one window. */
public class StandardPopup {
    public final MenuPopupList popup;
    public View shownAnchorView;

    public StandardPopup(MenuPopupList popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
