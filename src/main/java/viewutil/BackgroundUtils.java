/*
 * Applies configured drawables to views and falls back to a resource id when no drawable is given.
 */
package viewutil;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** Puts configured images on views. */
public final class BackgroundUtils {
    private BackgroundUtils() {
    }

    /** Sets the background; a null drawable keeps the current one. */
    public static void setBackground(View view, Drawable drawable) {
        // A null view is skipped as well.
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Shows drawable, or the resource defaultId when it is null: as the image of an ImageView
     * (which replaces a photo shown before), else as the background.
     */
    public static void setBackgroundOrDefault(View view, Drawable drawable, int defaultId) {
        // An ImageView shows the drawable as its image, not its background.
        if (view instanceof ImageView) {
            if (drawable != null) {
                ((ImageView) view).setImageDrawable(drawable);
            } else {
                ((ImageView) view).setImageResource(defaultId);
            }
        } else if (drawable != null) {
            view.setBackground(drawable);
        } else {
            // setBackgroundResource replaces any background set earlier.
            view.setBackgroundResource(defaultId);
        }
    }
}
