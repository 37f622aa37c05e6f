/*
 * Builds threads whose names count up from zero for each factory. Each thread's work is routed
 * through a TaskRunnable that receives this factory together with the runnable.
 */
package K5;

import android.os.StrictMode;

import app.tasks.TaskRunnable;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Makes threads named prefix-N that run with the priority and, if not null, StrictMode policy. */
public class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    public final AtomicLong threadCount = new AtomicLong();
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public NamedThreadFactory(String prefix, int priority, StrictMode.ThreadPolicy policy) {
        this.prefix = prefix;
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // For the prefix "io", the threads are named io-0, io-1, io-2 and so on. Locale.ROOT keeps
        // the number in ASCII digits whatever the default locale is.
        return new Thread(new TaskRunnable(this, 25, runnable), String.format(Locale.ROOT, "%s-%d", prefix, threadCount.getAndIncrement()));
    }
}
