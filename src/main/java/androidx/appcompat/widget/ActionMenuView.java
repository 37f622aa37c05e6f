/*
 * A LinearLayout with three public, mutable hooks that its owner installs after construction. The
 * Toolbar constructor sets the menu callback and the item click listener.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import menu.MenuCallback;

import support.ItemClickListener;
import support.OverflowPresenter;

/** The menu part of a toolbar: its menu callback, item click listener and overflow presenter. */
public class ActionMenuView extends LinearLayout {
    public MenuCallback menuCallback;
    public ItemClickListener onMenuItemClickListener;
    public OverflowPresenter presenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
