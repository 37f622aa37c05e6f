/*
 * Mutable holder whose kind is fixed at construction; modelType and event start null and are set
 * afterwards.
 */
package app.wrapper;

import app.media.ModelType;

/** A log event with the model that produced it; kind tells the event's type. */
public final class EventHolder {
    public final int kind;
    public ModelType modelType;
    public Object event;

    public EventHolder(int kind) {
        this.kind = kind;
    }
}
