/*
 * Wraps the decor toolbar it draws with, which is fixed at construction.
 */
package actionbar;

/** An action bar drawn by a toolbar. */
public final class ToolbarActionBar {
    public final DecorToolbar decorToolbar;

    public ToolbarActionBar(DecorToolbar decorToolbar) {
        this.decorToolbar = decorToolbar;
    }
}
