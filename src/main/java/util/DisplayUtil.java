/*
 * Static helpers for the SDK's screens. They tolerate a null view or window, convert units with
 * the display density, and read the screen size from resource display metrics.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen size, unit conversion, visibility and status bar helpers of the SDK's screens.
 */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    /** Sets the visibility of a view that may be missing from the layout (null is skipped). */
    public static void setVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisibility(int visibility, View view) {
        // Delegates to setVisibility, so a null view is skipped here too.
        setVisibility(visibility, view);
    }

    public static float dpToPx(Context context, float dp) {
        // Multiplies by the display density without rounding; for example, 16 dp at density 2.75
        // gives 44.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The screen size in pixels, x the width. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Colours the status bar. fullScreen lets the page draw under the bar, transparent makes the
     * bar show the page (the colour is then not applied).
     */
    public static void setStatusBar(Window window, int color, boolean fullScreen, boolean transparent) {
        if (window == null) {
            // A missing window leaves the status bar as it is.
            return;
        }
        // setStatusBarColor needs this flag before the window paints the status bar background
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (fullScreen) {
            // Replaces the decor view's whole system UI visibility value, clearing any flags set
            // there earlier; without fullScreen it is left untouched.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Color.TRANSPARENT lets the page behind show through the bar.
        window.setStatusBarColor(transparent ? Color.TRANSPARENT : color);
    }
}
