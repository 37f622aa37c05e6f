package compat;

import android.view.View;

import java.util.WeakHashMap;

/** View helpers; viewMap keeps per-view state without holding the views alive. */
public final class ViewHelper {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewHelper() {
    }
}
