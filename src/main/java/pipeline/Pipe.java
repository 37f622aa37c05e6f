/*
 * Change notifier: writers set dirty, and refresh runs the listener once for however many changes
 * came before it.
 */
package pipeline;

/** Holds packet payloads; a refresh tells the listener when something changed since the last one. */
public final class Pipe {
    public final PipeState state = new PipeState();
    public boolean dirty;
    private final Runnable listener;

    public Pipe(Runnable listener) {
        this.listener = listener;
    }

    public void refresh() {
        if (!dirty) return;
        // The flag is cleared before the listener runs, so a change the listener makes is reported
        // on the next refresh.
        dirty = false;
        listener.run();
    }
}
