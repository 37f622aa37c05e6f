/*
 * Holds the delegate that descriptors are applied through and a flag saying whether the manager is
 * running.
 */
package manage;

import service.Service;

/** Applies descriptors through its delegate while running. */
public final class Manager {
    public final Service.Delegate delegate;
    /**
     * Volatile so a change made on one thread is seen by others without locking.
     */
    public volatile boolean running;

    public Manager(Service.Delegate delegate) {
        this.delegate = delegate;
    }
}
