package widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListPopupWindow;

/** A spinner's drop-down list, as wide as its anchor's visible part. */
public class SpinnerDropdownPopup extends ListPopupWindow {
    public View anchorView;
    public final Rect visibleRect = new Rect();

    public SpinnerDropdownPopup(Context context, View anchorView) {
        super(context);
        this.anchorView = anchorView;
        setAnchorView(anchorView);
    }

    public void computeContentWidth() {
        setContentWidth(visibleRect.width());
    }

    /** Shows the list with the anchor's text direction and alignment. */
    public void show(int textDirection, int textAlignment) {
        show();
        if (getListView() != null) {
            getListView().setTextDirection(textDirection);
            getListView().setTextAlignment(textAlignment);
        }
    }
}
