/*
 * A single-method contract for producing a LoggingEvent on demand.
 */
package app.media;

import events.LoggingEvent;

/** Something that builds the logging event of its verification request. */
public interface LogEventSource {
    LoggingEvent buildLogEvent();
}
