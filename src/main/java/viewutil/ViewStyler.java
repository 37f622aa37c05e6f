/*
 * Sets the take-photo buttons' icons through BackgroundUtils, so an ImageView gets the icon as its
 * image and any other view gets it as its background.
 */
package viewutil;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Icons of the take-photo page's buttons. */
public final class ViewStyler {
    private ViewStyler() {
    }

    /** Shows icon, or the resource defaultId without one, as BackgroundUtils does. */
    public static void setIcon(View view, Drawable icon, int defaultId) {
        BackgroundUtils.setBackgroundOrDefault(view, icon, defaultId);
    }
}
