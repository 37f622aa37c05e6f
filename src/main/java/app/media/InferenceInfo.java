/*
 * Keeps a reference to the log builder it was made from, not a built copy.
 */
package app.media;

import eventlog.LogBuilder;

/** Inference part of a recognizer log event. Holds the builder it was made from. */
public final class InferenceInfo {
    public final LogBuilder builder;

    public InferenceInfo(LogBuilder builder) {
        this.builder = builder;
    }
}
