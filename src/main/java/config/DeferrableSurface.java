package config;

/**
 * The surface as a capture session holds it: each user takes it with incrementUseCount and gives it back
 * with release. Use count (b), lock (a), closed flag (c) and termination (d) are those of J.DeferrableSurface;
 * the last release of a closed surface terminates it.
 */
public class DeferrableSurface extends J.DeferrableSurface {
    public void incrementUseCount() {
        synchronized (a) {
            if (c) {
                throw new IllegalStateException("Cannot begin use on a closed surface.");
            }
            if (b == 0) {
                m.incrementAndGet();
            }
            b++;
        }
    }

    public void release() {
        boolean terminate;
        synchronized (a) {
            if (b == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            b--;
            if (b == 0) {
                m.decrementAndGet();
            }
            terminate = b == 0 && c;
        }
        if (terminate) {
            d.b(null);
        }
    }
}
