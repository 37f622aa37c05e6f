/*
 * Static helpers, never instantiated, that return a view's text direction and alignment straight
 * from the View getters, with no defaults added.
 */
package widget;

import android.view.View;

/** A view's text direction and alignment. */
public final class TextLayoutCompat {
    private TextLayoutCompat() {
    }

    public static int getTextDirection(View view) {
        return view.getTextDirection();
    }

    public static int getTextAlignment(View view) {
        return view.getTextAlignment();
    }
}
