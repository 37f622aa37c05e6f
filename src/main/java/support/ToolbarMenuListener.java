/*
 * Links an action menu view's item clicks back to the toolbar that owns it, which is all it
 * stores.
 */
package support;

import androidx.appcompat.widget.Toolbar;

/** The item click listener a toolbar sets on its action menu view. */
public final class ToolbarMenuListener implements ItemClickListener {
    public final Toolbar toolbar;

    public ToolbarMenuListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
