/*
 * Implements ToolbarItemListener while holding the ToolbarActionBar given at construction in a
 * final public field.
 */
package callbacks;

import actionbar.ToolbarActionBar;

import support.ToolbarItemListener;

/** Hands a toolbar's menu item clicks to the window callback of the action bar that owns the toolbar. */
public final class MenuCallbackAdapter implements ToolbarItemListener {
    public final ToolbarActionBar actionBar;

    public MenuCallbackAdapter(ToolbarActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
