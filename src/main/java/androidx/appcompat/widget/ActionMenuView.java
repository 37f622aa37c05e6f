package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import menu.RequestBuilder;

import support.ItemClickListener;
import support.OverflowPresenter;

/** The menu part of a toolbar: its menu callback (M0), item click listener (R0) and overflow presenter (K0). */
public class ActionMenuView extends LinearLayout {
    public RequestBuilder M0;
    public ItemClickListener R0;
    public OverflowPresenter K0;

    public ActionMenuView(Context context) {
        super(context);
    }
}
