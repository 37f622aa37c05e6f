package D;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * The camera instance's state: its camera executor (d), the thread of its scheduler handler (f,
 * may be null) and its camera pipeline (g). Kind 3 of TaskRunnable tears them down.
 */
public class CameraInstanceState {
    public Executor d;
    public HandlerThread f;
    public w.CameraPipeline g;
}
