/*
 * Drives a MediaCodec asynchronously. configure starts the callback thread, registers this adapter
 * as the codec's callback on that thread, then configures and starts the codec. From then on the
 * codec's callbacks record the indexes of free input and output buffers, the latest output format
 * and the latest error. release undoes these steps, with the codec release in a finally block.
 */
package adapter;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;

import androidx.lifecycle.LoudnessCodecs;

import mediacodec.BufferEnqueuer;

import java.util.ArrayDeque;

/**
 * Runs a MediaCodec in asynchronous mode: the codec's callbacks arrive on the callback thread and
 * are kept as the indexes of available input and output buffers.
 */
public final class AsyncCodecAdapter extends MediaCodec.Callback {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final BufferEnqueuer enqueuer;
    public final LoudnessCodecs loudnessController;
    public final ArrayDeque<Integer> inputBuffers = new ArrayDeque<>();
    public final ArrayDeque<Integer> outputBuffers = new ArrayDeque<>();
    public MediaFormat outputFormat;
    public MediaCodec.CodecException error;
    public boolean initialized;

    public AsyncCodecAdapter(MediaCodec codec, HandlerThread callbackThread, BufferEnqueuer enqueuer, LoudnessCodecs loudnessController) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.enqueuer = enqueuer;
        this.loudnessController = loudnessController;
    }

    /** Sets the callback, configures with the given flags and starts the codec. */
    public static void configure(AsyncCodecAdapter adapter, MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        // The thread must be running before getLooper is called, since getLooper returns null for
        // a thread that has not started. setCallback must also come before configure for the codec
        // to run asynchronously.
        adapter.callbackThread.start();
        adapter.codec.setCallback(adapter, new Handler(adapter.callbackThread.getLooper()));
        Trace.beginSection("configureCodec");
        adapter.codec.configure(format, surface, crypto, flags);
        Trace.endSection();
        adapter.enqueuer.start();
        Trace.beginSection("startCodec");
        adapter.codec.start();
        Trace.endSection();
        // The loudness controller exists only from API 35, so this call is skipped below that
        // level or when no controller was given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && adapter.loudnessController != null) {
            adapter.loudnessController.addMediaCodec(adapter.codec);
        }
        // This flag is set last, so release shuts down the enqueuer only when configure got
        // through every step.
        adapter.initialized = true;
    }

    public void release() {
        try {
            if (initialized) {
                enqueuer.shutdown();
            }
            callbackThread.quit();
            initialized = false;
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && loudnessController != null) {
                loudnessController.removeMediaCodec(codec);
            }
            codec.release();
        }
    }

    @Override
    public synchronized void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
        inputBuffers.add(index);
    }

    @Override
    public synchronized void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info) {
        outputBuffers.add(index);
    }

    @Override
    public synchronized void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
        error = e;
    }

    @Override
    public synchronized void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat format) {
        outputFormat = format;
    }
}
