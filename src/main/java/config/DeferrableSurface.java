package config;

/** A surface shared by several users; each user takes it with incrementUseCount and gives it back with release. */
public class DeferrableSurface {
    private final Object lock = new Object();
    private int useCount;

    public void incrementUseCount() {
        synchronized (lock) {
            useCount++;
        }
    }

    public void release() {
        synchronized (lock) {
            if (useCount == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            useCount--;
        }
    }

    public int getUseCount() {
        synchronized (lock) {
            return useCount;
        }
    }
}
