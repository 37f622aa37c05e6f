package androidx.fragment.app;

import view.MenuListener;

/** Adds a fragment host's options menu to a menu host. */
public final class G_2 implements MenuListener {
    public final OptionsMenuHost a;

    public G_2(OptionsMenuHost a) {
        this.a = a;
    }

    @Override
    public boolean onMenuItemSelected() {
        return a.dispatchOptionsItemSelected();
    }
}
