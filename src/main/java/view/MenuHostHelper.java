/*
 * Hands a menu item selection to the providers in the order they were added, stopping at the first
 * one that handles it.
 */
package view;

import java.util.concurrent.CopyOnWriteArrayList;

/** The menu providers of a menu host, in the order they were added. */
public final class MenuHostHelper {
    /**
     * Copy-on-write, so providers can be added or removed while a selection is being handed out.
     */
    public final CopyOnWriteArrayList<MenuListener> providers = new CopyOnWriteArrayList<>();

    /** True when one of the providers handles the chosen item; the others are not asked then. */
    public boolean onMenuItemSelected() {
        for (MenuListener provider : providers) {
            if (provider.onMenuItemSelected()) {
                return true;
            }
        }
        // Also the result when there are no providers.
        return false;
    }
}
