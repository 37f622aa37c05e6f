/*
 * isShowing reports whether the overflow popup is currently on screen.
 */
package support;

/** Presents the items that do not fit on an action menu in an overflow popup. */
public interface OverflowPresenter {
    boolean isShowing();
}
