/*
 * Mutable state a recorder keeps across surface requests: the current encoder session, its config
 * and encoder, flags for dynamic range and persistent recording, and the last setup error.
 * Sessions are built from encoderFactory and given both the sequential executor and the background
 * executor it wraps.
 */
package recorder;

import base.Codec;
import encoder.CallbackRegistry;
import encoder.Config;
import encoder.VideoEncoder;
import executors.SequentialExecutor;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;

/** What a recorder keeps between surface requests. */
public final class RecorderState {
    public final Function<Config, VideoEncoder> encoderFactory = VideoEncoder::new;
    public final Executor backgroundExecutor;
    public final SequentialExecutor sequentialExecutor;
    public final CallbackRegistry mediaSpec;
    public final List<Codec> videoCapabilities;
    public VideoEncoderSession encoderSession;
    /**
     * volatile, so a write on one thread is seen by reads on others without locking.
     */
    public volatile boolean highDynamicRange;
    public boolean persistentRecording;
    public Config encoderConfig;
    public VideoEncoder encoder;
    public Throwable setupError;

    public RecorderState(Executor backgroundExecutor, CallbackRegistry mediaSpec, List<Codec> videoCapabilities) {
        this.backgroundExecutor = backgroundExecutor;
        // Wraps the same backgroundExecutor that is also kept directly, so sessions get both.
        this.sequentialExecutor = new SequentialExecutor(backgroundExecutor);
        this.mediaSpec = mediaSpec;
        this.videoCapabilities = videoCapabilities;
        // A session exists from construction on, so encoderSession starts non-null.
        encoderSession = new VideoEncoderSession(encoderFactory, sequentialExecutor, backgroundExecutor);
    }

    /** A surface request of the current session is kept only for a persistent recording in progress. */
    public boolean needsReconfigure() {
        return !persistentRecording;
    }

    /** The current value of an observable spec. */
    public static Object profileFor(CallbackRegistry spec) {
        // Reads the registry's current value directly, without subscribing to changes.
        return spec.current.value;
    }
}
