/*
 * Keeps a reference to the log builder it was made from, not a built copy.
 */
package app.media;

import eventlog.LogBuilder;

/** The recognizer's log event. Holds the builder it was made from. */
public final class RecognizerLogEvent {
    public final LogBuilder builder;

    public RecognizerLogEvent(LogBuilder builder) {
        this.builder = builder;
    }
}
