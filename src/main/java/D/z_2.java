package D;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * What a camera process runs on: the cameras in use (c), the executor of camera work (d), the
 * thread of its handler (f, may be null) and the camera pipeline (g). Kind 3 of TaskRunnable
 * tears it down.
 */
public class z_2 {
    public final J.S_2 c;
    public final Executor d;
    public final HandlerThread f;
    public final w.m_2 g;

    public z_2(J.S_2 registry, Executor executor, HandlerThread thread, w.m_2 pipeline) {
        c = registry;
        d = executor;
        f = thread;
        g = pipeline;
    }
}
