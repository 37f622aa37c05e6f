/*
 * Counts the users of a capture surface under the inherited lock. The first user raises the shared
 * USED_COUNT and the last release lowers it, so USED_COUNT counts surfaces in use, not uses. For
 * example, two takes and then a close: the first release leaves 1, and the second reaches 0 and
 * terminates the surface.
 */
package config;

/**
 * The surface as a capture session holds it: each user takes it with incrementUseCount and gives it back
 * with release. Use count, lock, closed flag and termination are those of J.DeferrableSurface;
 * the last release of a closed surface terminates it.
 */
public class DeferrableSurface extends J.DeferrableSurface {
    public void incrementUseCount() {
        synchronized (lock) {
            if (closed) {
                throw new IllegalStateException("Cannot begin use on a closed surface.");
            }
            if (useCount == 0) {
                USED_COUNT.incrementAndGet();
            }
            useCount++;
        }
    }

    public void release() {
        boolean terminate;
        synchronized (lock) {
            if (useCount == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            useCount--;
            if (useCount == 0) {
                USED_COUNT.decrementAndGet();
            }
            terminate = useCount == 0 && closed;
        }
        // Termination is set after the lock is released, so whatever it sets off runs without
        // holding lock.
        if (terminate) {
            terminationCompleter.set(null);
        }
    }
}
