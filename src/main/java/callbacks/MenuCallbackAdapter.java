package callbacks;

import actionbar.ToolbarBarHost;

import support.ToolbarItemListener;

/** Hands a toolbar's menu item clicks to the window callback of the action bar that owns the toolbar. */
public final class MenuCallbackAdapter implements ToolbarItemListener {
    public final ToolbarBarHost actionBar;

    public MenuCallbackAdapter(ToolbarBarHost actionBar) {
        this.actionBar = actionBar;
    }
}
