package actionbar;

/** An action bar drawn by a toolbar. */
public final class ToolbarBarHost {
    public final DecorToolbar host;

    public ToolbarBarHost(DecorToolbar host) {
        this.host = host;
    }
}
