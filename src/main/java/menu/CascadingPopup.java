/*
 * Shows a root menu window and its submenu windows, keeping them in opening order, and while any
 * show, lets one global layout listener on the first anchor's view tree keep the windows beside
 * their anchor. dismiss closes every window and removes that listener, so a later show starts
 * over.
 */
package menu;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import ocr.ui.OnGlobalLayoutListener;

import widget.MenuPopupList;

/**
 * A menu whose submenus open in windows beside it; showingMenus lists the open ones in order.
 * While it shows, each layout of the anchor's window moves the windows along with the anchor.
 */
public class CascadingPopup {
    /**
     * Index 0 is the root menu; later entries are submenus in the order they were opened.
     */
    public final ArrayList<ShowingMenuInfo> showingMenus = new ArrayList<>();
    public View shownAnchorView;
    public ViewTreeObserver treeObserver;
    /**
     * Created once per popup, so the same instance can be both added and later removed.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new OnGlobalLayoutListener(1, this);

    /** Opens window (the menu, then each submenu) at anchor. */
    public void show(View anchor, MenuPopupList window) {
        window.setAnchorView(anchor);
        window.show();
        showingMenus.add(new ShowingMenuInfo(window));
        // Only the first show registers the listener; submenu shows reuse the root anchor's
        // observer, so the listener is added once.
        if (shownAnchorView == null) {
            shownAnchorView = anchor;
            treeObserver = anchor.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(layoutListener);
        }
    }

    public boolean isShowing() {
        // Reports the root window only, since submenus cannot stay open without it.
        return !showingMenus.isEmpty() && showingMenus.get(0).window.isShowing();
    }

    public void dismiss() {
        // Iterates a copy, so the list may change while a window is being dismissed without
        // breaking the loop.
        for (ShowingMenuInfo info : new ArrayList<>(showingMenus)) {
            info.window.dismiss();
        }
        showingMenus.clear();
        // Removing a listener from an observer that is no longer alive throws, so a dead one is
        // just dropped.
        if (treeObserver != null && treeObserver.isAlive()) {
            treeObserver.removeOnGlobalLayoutListener(layoutListener);
        }
        treeObserver = null;
        shownAnchorView = null;
    }
}
