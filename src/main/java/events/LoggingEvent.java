/*
 * An immutable pair of the event holder and its send priority, both fixed at construction.
 */
package events;

import app.wrapper.EventHolder;

/** A log event ready to send, with its priority. */
public final class LoggingEvent {
    public final EventHolder holder;
    public final int priority;

    public LoggingEvent(EventHolder holder, int priority) {
        this.holder = holder;
        this.priority = priority;
    }
}
