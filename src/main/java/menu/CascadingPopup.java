package menu;

import android.view.View;

import java.util.ArrayList;

/** A menu whose submenus open in windows beside it; showingMenus lists the open ones in order. */
public class CascadingPopup {
    public final ArrayList<ShowingMenuInfo> showingMenus = new ArrayList<>();
    public View shownAnchorView;

    public boolean isShowing() {
        return !showingMenus.isEmpty() && showingMenus.get(0).window.isShowing();
    }

    public void dismiss() {
        for (ShowingMenuInfo info : new ArrayList<>(showingMenus)) {
            info.window.dismiss();
        }
        showingMenus.clear();
    }
}
