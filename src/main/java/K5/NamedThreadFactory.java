package K5;

import android.os.StrictMode;

import app.tasks.TaskRunnable;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Makes threads named a-N that run with priority c and, if not null, StrictMode policy d. */
public class NamedThreadFactory implements ThreadFactory {
    public final String a;
    public final AtomicLong b = new AtomicLong();
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public NamedThreadFactory(String prefix, int priority, StrictMode.ThreadPolicy policy) {
        a = prefix;
        c = priority;
        d = policy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new TaskRunnable(this, 25, runnable), String.format(Locale.ROOT, "%s-%d", a, b.getAndIncrement()));
    }
}
