/*
 * Lazily creates one single-threaded executor under lock and counts each acquire call in count.
 * Tasks on that executor run one at a time on the named thread.
 */
package audio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executor shared by audio track releases, kept while any release is pending. */
public final class AudioThreadPool {
    public static final Object lock = new Object();
    public static int count;
    public static ExecutorService executor;

    /** Counts one more pending release and returns the shared executor. */
    public static ExecutorService acquire() {
        synchronized (lock) {
            if (executor == null) executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "AudioTrackReleaseThread"));
            count++;
            return executor;
        }
    }
}
