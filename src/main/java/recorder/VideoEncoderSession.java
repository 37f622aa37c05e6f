/*
 * One encoder for one surface request. configure builds the encoder from the factory and settles
 * the given completer. terminate releases everything and completes the ready and released
 * completers that SessionFutureResolver stored.
 */
package recorder;

import camera.SurfaceRequest;
import encoder.Config;
import encoder.SurfaceCodec;
import encoder.VideoEncoder;
import futures.Completer;
import futures.PendingFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

/** One video encoder set up for one surface request. */
public final class VideoEncoderSession {
    public final Function<Config, VideoEncoder> encoderFactory;
    public final Executor sequentialExecutor;
    public final Executor backgroundExecutor;
    public volatile EncoderState state = EncoderState.NOT_INITIALIZED;
    public SurfaceRequest request;
    public VideoEncoder encoder;
    public PendingFuture readyFuture, releaseFuture;
    public Completer readyCompleter, releaseCompleter;

    public VideoEncoderSession(Function<Config, VideoEncoder> encoderFactory, Executor sequentialExecutor, Executor backgroundExecutor) {
        this.encoderFactory = encoderFactory;
        this.sequentialExecutor = sequentialExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }

    /** Creates the encoder; the session is ready once it has a surface input. */
    public void configure(SurfaceRequest request, Config config, Completer completer) {
        try {
            // A factory failure fails the completer and leaves state and the encoder field
            // unchanged.
            encoder = encoderFactory.apply(config);
        } catch (RuntimeException e) {
            completer.setException(e);
            return;
        }
        // Video must be fed by a surface; any other input fails the completer, and state stays as
        // it was.
        if (!(encoder.input instanceof SurfaceCodec)) {
            completer.setException(new AssertionError("The EncoderInput of video isn't a SurfaceInput."));
            return;
        }
        state = EncoderState.READY;
        completer.set(encoder);
    }

    /** Ends the session at once: the encoder is released and both futures complete. */
    public void terminate() {
        // Marked released first, so a reader of the volatile state sees RELEASED before the codec
        // is released.
        state = EncoderState.RELEASED;
        if (request != null) request.markServiced();
        if (encoder != null) encoder.releaseCodec();
        // encoder is null if configure never built one, and the ready completer then gets null.
        if (readyCompleter != null) readyCompleter.set(encoder);
        if (releaseCompleter != null) releaseCompleter.set(null);
    }
}
