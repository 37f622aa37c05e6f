/*
 * Binds a codec to a dedicated handler thread; start and shutdown just start and quit that thread.
 */
package mediacodec;

import android.media.MediaCodec;
import android.os.HandlerThread;

/**
 * Queues input buffers to the codec from its own thread.
 */
public final class AsyncBufferEnqueuer implements BufferEnqueuer {
    public final MediaCodec codec;
    public final HandlerThread thread;

    public AsyncBufferEnqueuer(MediaCodec codec, HandlerThread thread) {
        this.codec = codec;
        this.thread = thread;
    }

    @Override
    public void start() {
        // A HandlerThread can be started only once, so start must not be called twice on the same
        // enqueuer.
        thread.start();
    }

    @Override
    public void shutdown() {
        // quit discards pending messages instead of draining them.
        thread.quit();
    }
}
