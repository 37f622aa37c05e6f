/*
 * Both menu methods cast state to MenuCallback, so state must already hold one before a menu is
 * prepared or an item is chosen. Otherwise they throw ClassCastException, or NullPointerException
 * while state is null.
 */
package common;

import android.view.MenuItem;

import menu.MenuModel;
import menu.MenuCallback;

/**
 * Holds the state of one role, chosen by its tag: 29 keeps request headers (an EntryMap, made on the first
 * header); as a toolbar's menu callback it keeps the callback that prepared menus and chosen items are handed on to.
 */
public final class MultiDelegate {
    public final int tag;
    public Object state;

    public MultiDelegate(int tag) {
        this.tag = tag;
    }

    public void onMenuPrepared(MenuModel menu) {
        ((MenuCallback) state).onMenuPrepared(menu);
    }

    public boolean dispatchMenuItem(MenuModel menu, MenuItem menuItem) {
        return ((MenuCallback) state).dispatchMenuItem(menu, menuItem);
    }
}
