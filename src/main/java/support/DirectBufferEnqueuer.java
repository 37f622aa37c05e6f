/*
 * Implements the enqueuer lifecycle with empty start and shutdown, and keeps only the codec that
 * buffers are queued to.
 */
package support;

import android.media.MediaCodec;

import mediacodec.BufferEnqueuer;

/**
 * Queues input buffers to the codec on the caller's thread, so it has no thread to start or stop.
 */
public final class DirectBufferEnqueuer implements BufferEnqueuer {
    public final MediaCodec codec;

    public DirectBufferEnqueuer(int kind, MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public void start() {
    }

    @Override
    public void shutdown() {
    }
}
