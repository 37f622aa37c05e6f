/*
 * Bundles one camera instance's executor, scheduler handler thread and pipeline so they can be
 * torn down together.
 */
package D;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * The camera instance's state: its camera executor, the thread of its scheduler handler (may
 * be null) and its camera pipeline. Kind 3 of TaskRunnable tears them down.
 */
public class CameraInstanceState {
    public Executor executor;
    public HandlerThread schedulerThread;
    public w.CameraPipeline pipeline;
}
