/*
 * Shows a drop-down list anchored to a view, with its width taken from visibleRect. The first show
 * registers layoutListener on the anchor's view tree observer, and dismissal removes it, so the
 * listener lives for one showing. visibleRect starts empty, so computeContentWidth gives width 0
 * until it is filled.
 */
package widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListPopupWindow;

import ocr.ui.OnGlobalLayoutListener;

/**
 * A spinner's drop-down list, as wide as its anchor's visible part. While it shows, each layout
 * resizes it to the anchor, or closes it when the anchor is gone from the screen.
 */
public class SpinnerDropdownPopup extends ListPopupWindow {
    public View anchorView;
    public final Rect visibleRect = new Rect();
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new OnGlobalLayoutListener(4, this);

    public SpinnerDropdownPopup(Context context, View anchorView) {
        super(context);
        this.anchorView = anchorView;
        setAnchorView(anchorView);
        setOnDismissListener(() -> anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener));
    }

    public void computeContentWidth() {
        setContentWidth(visibleRect.width());
    }

    @Override
    public void show() {
        // Read before super.show(), which makes the popup showing. Re-showing an open popup must
        // not register the listener a second time.
        boolean wasShowing = isShowing();
        super.show();
        if (!wasShowing) {
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /** Shows the list with the anchor's text direction and alignment. */
    public void show(int textDirection, int textAlignment) {
        // The list view exists only after show(), so direction and alignment are applied
        // afterwards.
        show();
        if (getListView() != null) {
            getListView().setTextDirection(textDirection);
            getListView().setTextAlignment(textAlignment);
        }
    }
}
