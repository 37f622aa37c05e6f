package view;

/** A menu provider consulted by a MenuHostHelper. */
public interface MenuListener {
    /** True when the provider handles the chosen menu item. */
    boolean onMenuItemSelected();
}
