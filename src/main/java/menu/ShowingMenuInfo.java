/*
 * Pairs one open window with the cascading menu's list of showing windows.
 */
package menu;

import widget.MenuPopupList;

/** One open window of a cascading menu. */
public final class ShowingMenuInfo {
    public final MenuPopupList window;

    public ShowingMenuInfo(MenuPopupList window) {
        this.window = window;
    }
}
