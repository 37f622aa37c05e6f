/*
 * Holds a delegate and a running flag; the flag is volatile, so a change made on one thread is
 * seen by others.
 */
package service;

import camera.Descriptor;

/** Applies descriptors through its delegate while running. */
public final class Service {
    public interface Delegate {
        void apply(Descriptor descriptor);
    }

    public final Delegate delegate;
    public volatile boolean running;

    public Service(Delegate delegate) {
        this.delegate = delegate;
    }
}
