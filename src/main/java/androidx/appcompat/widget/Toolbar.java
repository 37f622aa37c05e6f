/*
 * Creates its action menu view in the constructor, wires that view's menu callback and click
 * listener back to this toolbar, and adds the view as a child.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import app.wrapper.TaggedDelegate;

import common.MultiDelegate;

import support.ToolbarItemListener;
import support.ToolbarMenuListener;

import view.MenuHostHelper;

/**
 * A toolbar with its action menu view, menu providers, item click listener and the menu callback set
 * by its owner. Its action menu view hands prepared menus and item clicks to the toolbar.
 */
public class Toolbar extends FrameLayout {
    public final ActionMenuView menuView;
    public final MenuHostHelper menuHostHelper = new MenuHostHelper();
    public ToolbarItemListener onMenuItemClickListener;
    public MultiDelegate menuCallback;

    public Toolbar(Context context) {
        super(context);
        menuView = new ActionMenuView(context);
        // Both hooks are given this toolbar, so events from the menu view land here. They are set
        // before addView is called.
        menuView.menuCallback = new TaggedDelegate(0, this);
        menuView.onMenuItemClickListener = new ToolbarMenuListener(this);
        addView(menuView);
    }
}
