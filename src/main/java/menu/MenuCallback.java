/*
 * Receives menu preparation and item selections from a menu.
 */
package menu;

import android.view.MenuItem;

/** Told when a menu is prepared and when one of its items is chosen. */
public interface MenuCallback {
    /**
     * Called before the menu is shown.
     */
    void onMenuPrepared(MenuModel menu);

    /** True when the item was handled. */
    boolean dispatchMenuItem(MenuModel menu, MenuItem menuItem);
}
