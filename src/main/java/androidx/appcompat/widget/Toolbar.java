package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import app.wrapper.TaggedDelegate;

import common.MultiDelegate;

import support.ToolbarItemListener;
import support.ToolbarMenuListener;

import view.MenuHostHelper;

/**
 * A toolbar with its action menu view (V), menu providers (X0), item click listener (Z0) and the menu callback
 * set by its owner (f1). Its action menu view hands prepared menus and item clicks to the toolbar.
 */
public class Toolbar extends FrameLayout {
    public final ActionMenuView V;
    public final MenuHostHelper X0 = new MenuHostHelper();
    public ToolbarItemListener Z0;
    public MultiDelegate f1;

    public Toolbar(Context context) {
        super(context);
        V = new ActionMenuView(context);
        V.M0 = new TaggedDelegate(0, this);
        V.R0 = new ToolbarMenuListener(this);
        addView(V);
    }
}
