package androidx.fragment.app;

import view.MenuListener;

/** Adds a fragment host's options menu to a menu host. */
public final class OptionsMenuListener implements MenuListener {
    public final OptionsMenuHost a;

    public OptionsMenuListener(OptionsMenuHost a) {
        this.a = a;
    }

    @Override
    public boolean onMenuItemSelected() {
        return a.dispatchOptionsItemSelected();
    }
}
