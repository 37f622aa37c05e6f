/*
 * One global-layout listener class serves five kinds of owner, chosen by type: an OCR base
 * fragment, a cascading popup, a standard popup, a popup spinner and a spinner dropdown. For the
 * fragment it runs the one-time UI layout. For the popups it shows them again after a layout while
 * their anchor is still on screen, and dismisses them once it is not. Only the fragment and
 * spinner cases remove the listener here; the other cases leave it registered.
 */
package ocr.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;


import menu.CascadingPopup;
import menu.ShowingMenuInfo;
import menu.StandardPopup;

import widget.MenuPopupList;
import widget.PopupSpinner;
import widget.SpinnerDropdownPopup;
import widget.TextLayoutCompat;
import widget.ViewTreeObserverCompat;

public final class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // type selects which kind of owner is held in target
    public final int type;
    /**
     * Cast in onGlobalLayout to the class that matches type; a target of the wrong class throws
     * ClassCastException.
     */
    public final Object target;

    public OnGlobalLayoutListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        View view;
        MenuPopupList popupList;
        switch (this.type) {
            case 0:
                OCRBaseFragment oCRBaseFragment = (OCRBaseFragment) this.target;
                // hasInit keeps initUILayout to one run per fragment, since onCreateView adds a
                // fresh listener every time it returns the view.
                if (!oCRBaseFragment.hasInit) {
                    oCRBaseFragment.hasInit = true;
                    oCRBaseFragment.initUILayout();
                }
                // Every listener unregisters itself after its first layout pass.
                oCRBaseFragment.mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 1:
                CascadingPopup cascadingPopup = (CascadingPopup) this.target;
                // Acts only on a showing popup with at least one open menu whose first window is
                // not modal; otherwise the layout pass is ignored.
                if (cascadingPopup.isShowing() && cascadingPopup.showingMenus.size() > 0 && !cascadingPopup.showingMenus.get(0).window.modal) {
                    View cascadeAnchor = cascadingPopup.shownAnchorView;
                    // An anchor that is null or hidden dismisses the whole cascade; otherwise
                    // every open menu window is shown again.
                    if (cascadeAnchor == null || !cascadeAnchor.isShown()) {
                        cascadingPopup.dismiss();
                        return;
                    }
                    ArrayList<ShowingMenuInfo> arrayList = cascadingPopup.showingMenus;
                    int size = arrayList.size();
                    for (int index = 0; index < size; index++) {
                        arrayList.get(index).window.show();
                    }
                    return;
                }
                return;
            case 2:
                StandardPopup standardPopup = (StandardPopup) this.target;
                // The assignment inside the condition sets popupList only when the popup is
                // showing; modal popups are left untouched.
                if (!standardPopup.isShowing() || (popupList = standardPopup.popup).modal) {
                    return;
                }
                View popupAnchor = standardPopup.shownAnchorView;
                if (popupAnchor == null || !popupAnchor.isShown()) {
                    standardPopup.dismiss();
                    return;
                } else {
                    popupList.show();
                    return;
                }
            case 3:
                PopupSpinner spinner = (PopupSpinner) this.target;
                // If its popup is not already showing, shows it using the spinner's own text
                // direction and alignment.
                if (!spinner.getInternalPopup().isShowing()) {
                    spinner.popup.show(TextLayoutCompat.getTextDirection(spinner), TextLayoutCompat.getTextAlignment(spinner));
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                // With a null observer, the listener is not removed.
                if (viewTreeObserver != null) {
                    ViewTreeObserverCompat.removeOnGlobalLayoutListener(viewTreeObserver, this);
                    return;
                }
                return;
            default:
                SpinnerDropdownPopup dropdownPopup = (SpinnerDropdownPopup) this.target;
                view = dropdownPopup.anchorView;
                // The dropdown is re-measured and shown again only while its anchor is attached
                // and has a visible area, which getGlobalVisibleRect writes into visibleRect;
                // otherwise it is dismissed.
                if (view.isAttachedToWindow() && view.getGlobalVisibleRect(dropdownPopup.visibleRect)) {
                    dropdownPopup.computeContentWidth();
                    dropdownPopup.show();
                    return;
                }
                dropdownPopup.dismiss();
                return;
        }
    }
}
