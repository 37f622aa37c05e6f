/*
 * Holds the window callback given at construction for the toolbar's whole lifetime; it is never
 * replaced.
 */
package actionbar;

import android.view.Window;

/** A toolbar serving as a window's decor action bar, with the window's callback. */
public final class DecorToolbar {
    public final Window.Callback windowCallback;

    public DecorToolbar(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
