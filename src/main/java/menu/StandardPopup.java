/*
 * Shows one menu window at an anchor and registers a global layout listener on the anchor's view
 * tree so the window tracks the anchor; dismiss removes it again.
 */
package menu;

import android.view.View;
import android.view.ViewTreeObserver;

import ocr.ui.OnGlobalLayoutListener;

import widget.MenuPopupList;

/** A menu in one window, which follows its anchor at each layout while it shows. */
public class StandardPopup {
    public final MenuPopupList popup;
    public View shownAnchorView;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new OnGlobalLayoutListener(2, this);

    public StandardPopup(MenuPopupList popup) {
        this.popup = popup;
    }

    public void show(View anchor) {
        // Kept so dismiss can find the same view tree to remove the listener from.
        shownAnchorView = anchor;
        popup.setAnchorView(anchor);
        popup.show();
        // Added after show, on each call to show.
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
        // Guards a dismiss that comes before any show.
        if (shownAnchorView != null) {
            shownAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
