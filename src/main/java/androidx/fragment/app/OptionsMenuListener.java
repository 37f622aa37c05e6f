/*
 * Forwards a menu item selection to the host's fragments and returns whether any of them handled
 * it.
 */
package androidx.fragment.app;

import view.MenuListener;

/** Adds a fragment host's options menu to a menu host. */
public final class OptionsMenuListener implements MenuListener {
    public final OptionsMenuHost host;

    public OptionsMenuListener(OptionsMenuHost host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemSelected() {
        return host.dispatchOptionsItemSelected();
    }
}
