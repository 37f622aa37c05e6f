package config;

/**
 * A surface shared by several users; each user takes it with incrementUseCount and gives it back
 * with release. The use count is J.DeferrableSurface's b, under its lock a; m counts the
 * surfaces in use.
 */
public class DeferrableSurface extends J.DeferrableSurface {
    public void incrementUseCount() {
        synchronized (a) {
            if (b++ == 0) {
                m.incrementAndGet();
            }
        }
    }

    public void release() {
        synchronized (a) {
            if (b == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            if (--b == 0) {
                m.decrementAndGet();
            }
        }
    }

    public int getUseCount() {
        synchronized (a) {
            return b;
        }
    }
}
