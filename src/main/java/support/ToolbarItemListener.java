package support;

/** Listens for menu item clicks of a toolbar. */
public interface ToolbarItemListener {
}
