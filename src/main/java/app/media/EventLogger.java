/*
 * An immutable holder that ties a logger to the options it was created with.
 */
package app.media;

/**
 * The logger for one set of firelog options.
 */
public final class EventLogger {
    public final FirelogOptions options;

    public EventLogger(FirelogOptions options) {
        this.options = options;
    }
}
