/*
 * Static helper, never instantiated, that unregisters a global layout listener by passing it
 * straight to the given ViewTreeObserver.
 */
package widget;

import android.view.ViewTreeObserver;

/** Removes a global layout listener. */
public final class ViewTreeObserverCompat {
    private ViewTreeObserverCompat() {
    }

    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }
}
