/*
 * Runs ActionRunner through recording and media cases and checks the state each one leaves. The
 * cases cover encoder session setup and reuse, and data space and codec choice under the
 * data-space quirk. They also cover main-thread-only cancelling of a surface update, audio source
 * and stream callback registration, and audio track release with a reference-counted thread pool.
 * The rest check encoder error routing, pending encoder stages, and callback registration on a
 * value registry. The quirk list is static, so restoreQuirks resets it after every test.
 */
package app.dispatch;

import static app.dispatch.ActionRunnerTest.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.media.*;
import android.os.*;
import android.util.Range;
import android.util.Size;
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import audio.AudioThreadPool;
import audiosrc.*;
import base.*;
import camera.*;
import common.ReleaseToken;
import common.ConfigBuilder;
import encoder.*;
import executors.SequentialExecutor;
import handlers.Callback;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import observable.StateValue;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quirks.QuirkRegistry;
import recorder.*;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnerMediaTest {
    /**
     * The 8-bit SDR range used for ordinary surface requests.
     */
    static final Descriptor SDR = new Descriptor(Descriptor.ENCODING_SDR, 8);

    @After
    public void restoreQuirks() {
        // Resetting this shared static keeps the quirk installed by the data-space test out of
        // later tests.
        QuirkRegistry.quirks = new QuirkRegistry(new ArrayList<>());
    }

    static Recorder recorder() {
        // The spec accepts bitrates from 1 to 20,000,000, the limit the data-space test expects
        // the bitrate to be clamped to.
        CallbackRegistry mediaSpec = new CallbackRegistry(new EncoderProfile(new VideoSpec(new Range<>(1, 20000000))));
        // The direct executor runs recorder work inline, so its effects are visible as soon as
        // each run returns.
        return new Recorder(new RecorderState(Runnable::run, mediaSpec, List.of(new Codec("video/avc", 8, 10000000, 30, 1920, 1080, 8))));
    }

    static SurfaceRequest request(Descriptor range) {
        // Each call builds a new 1920x1080 request at 15 to 30 fps, so two calls never return the
        // same request object.
        return new SurfaceRequest(new Size(1920, 1080), range, new Range<>(15, 30));
    }

    @Test
    public void surfaceRequestConfiguresANewEncoderSession() {
        Recorder recorder = recorder();
        VideoEncoderSession initial = recorder.state.encoderSession;
        SurfaceRequest request = request(SDR);
        run(recorder, request, Timebase.UPTIME, 12);
        VideoEncoderSession session = recorder.state.encoderSession;
        assertNotSame(initial, session);
        assertSame(request, session.request);
        assertEquals(EncoderState.READY, session.state);
        assertSame(session.encoder, recorder.state.encoder);
        Config config = recorder.state.encoderConfig;
        // Without HDR, the config takes the codec profile's mime type, profile and bitrate and
        // leaves the data space unspecified.
        assertEquals(List.of("video/avc", 8, 10000000, DataSpace.UNSPECIFIED), List.of(config.mimeType, config.profile, config.bitrate, config.dataSpace));

        // Same request on a ready session with a persistent recording: ignored; another request: reconfigured.
        recorder.state.persistentRecording = true;
        run(recorder, request, Timebase.UPTIME, 12);
        assertSame(session, recorder.state.encoderSession);
        run(recorder, request(SDR), Timebase.UPTIME, 12);
        assertNotSame(session, recorder.state.encoderSession);

        VideoEncoderSession current = recorder.state.encoderSession;
        SurfaceRequest serviced = request(SDR);
        // A request that is already serviced is skipped, and the current session stays.
        serviced.markServiced();
        run(recorder, serviced, Timebase.UPTIME, 12);
        assertSame(current, recorder.state.encoderSession);
    }

    @Test
    public void highDynamicRangeTakesTheQuirkDataSpace() {
        Recorder recorder = recorder();
        recorder.state.highDynamicRange = true;
        Descriptor unspecified = new Descriptor(Descriptor.ENCODING_UNSPECIFIED, 10);
        // Without the quirk, an unspecified 10-bit range still gives an unspecified data space.
        run(recorder, request(unspecified), Timebase.UPTIME, 12);
        assertEquals(DataSpace.UNSPECIFIED, recorder.state.encoderConfig.dataSpace);
        QuirkRegistry.quirks = new QuirkRegistry(List.of(new MediaCodecDefaultDataSpaceQuirk()));
        run(recorder, request(unspecified), Timebase.UPTIME, 12);
        Config config = recorder.state.encoderConfig;
        // 14 Mbit/s at 1280x720 scaled to 1920x1080 is 31.5 Mbit/s, clamped to the spec's 20 Mbit/s.
        assertEquals(List.of(DataSpace.QUIRK_DEFAULT, "video/hevc", 20000000), List.of(config.dataSpace, config.mimeType, config.bitrate));
    }

    @Test
    public void surfaceUpdateCancelledOnMainThreadOnly() throws Exception {
        AtomicBoolean cancelled = new AtomicBoolean();
        RegistryEntry registry = new RegistryEntry("preview");
        PendingCallback callback = surface -> { };
        registry.config.callbacks.add(callback);
        registry.listeners.add(callback);
        // FutureTask captures the exception thrown by the run off the main thread, so get()
        // rethrows it wrapped in ExecutionException.
        FutureTask<Void> background = new FutureTask<>(() -> run(cancelled, registry, callback, 13), null);
        new Thread(background).start();
        assertTrue(assertThrows(ExecutionException.class, background::get).getCause() instanceof IllegalStateException);
        assertFalse(cancelled.get());
        // The test thread is Robolectric's main thread. Here the same call sets the flag and
        // clears both callbacks and listeners.
        run(cancelled, registry, callback, 13);
        assertTrue(cancelled.get() && registry.config.callbacks.isEmpty() && registry.listeners.isEmpty());
    }

    @Test
    public void audioCallbacksFollowStateAndApiLevel() {
        AudioSource source = new AudioSource();
        SequentialExecutor executor = new SequentialExecutor(Runnable::run);
        Callback callback = new Callback(11, recorder(), null, true);
        run(source, executor, callback, 16);
        assertSame(callback, source.callback);
        source.state = AudioSource.State.STARTED;
        // Once the source has started, passing a null callback trips an assertion.
        assertThrows(AssertionError.class, () -> run(source, executor, null, 16));

        AudioStream stream = new AudioStream(new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096));
        AudioSink sink = silenced -> { };
        run(new AudioHolder(stream), sink, executor, 17);
        AudioRecordCallback registered = stream.recordCallback;
        // A second registration keeps the existing record callback and only sets the sink.
        run(new AudioHolder(stream), sink, executor, 17);
        assertSame(registered, stream.recordCallback);
        assertSame(sink, stream.callback);
        stream.started.set(true);
        // A started stream rejects further callback registration.
        assertThrows(IllegalStateException.class, () -> run(new AudioHolder(stream), sink, executor, 17));
    }

    @Test
    public void audioTrackReleasedAndPoolShutAtZero() {
        List<String> released = new ArrayList<>();
        ExecutorService pool = AudioThreadPool.acquire();
        // The pool is acquired twice, so it must survive the first release and shut down on the
        // second.
        AudioThreadPool.acquire();
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < 2; i++) {
            AudioTrack track = new AudioTrack.Builder().setBufferSizeInBytes(4096).build();
            // Release tokens are posted to the main handler, so none runs until the looper idles.
            run(track, handler, (ReleaseToken) () -> released.add("released"), 18);
            assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
            assertEquals(i == 1, pool.isShutdown());
        }
        assertNull(AudioThreadPool.executor);
        assertTrue(released.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, released.size());
    }

    static VideoEncoder encoder() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.mimeType = "video/avc";
        builder.resolution = new Size(640, 480);
        builder.frameRate = builder.captureFrameRate = 30;
        builder.bitrate = 1000000;
        return new VideoEncoder(builder.build());
    }

    @Test
    public void encoderErrorsReachTheSink() {
        List<ErrorInfo> errors = new ArrayList<>();
        IllegalStateException cause = new IllegalStateException();
        // Built directly, this runner hands the sink an error whose cause is the given exception.
        new ActionRunner((ErrorSink) errors::add, 0, "stopped", cause).run();
        assertSame(cause, errors.get(0).getCause());
        VideoEncoder encoder = encoder();
        run(new Wrapper(encoder), (Executor) Runnable::run, (ErrorSink) errors::add, 22);
        assertEquals("Codec error", errors.get(1).getMessage());
        // A rejecting executor drops the error instead of reporting it. An encoder already in
        // ERROR reports nothing, so two errors remain.
        run(new Wrapper(encoder), (Executor) r -> { throw new RejectedExecutionException(); }, (ErrorSink) errors::add, 22);
        encoder.state = Stage.ERROR;
        run(new Wrapper(encoder), (Executor) Runnable::run, (ErrorSink) errors::add, 22);
        assertEquals(2, errors.size());
    }

    @Test
    public void encoderStopsThenRestartsOrReleasesByPendingStage() {
        List<String> ran = new ArrayList<>();
        VideoEncoder encoder = encoder();
        encoder.start();
        encoder.state = Stage.PENDING_START_PAUSED;
        // From PENDING_START_PAUSED, the stop ends in PAUSED with skipReset set, and the runnable
        // runs.
        run(encoder, new ArrayList<>(List.of("buffer")), (Runnable) () -> ran.add("stopped"), 20);
        assertTrue(encoder.skipReset);
        assertEquals(Stage.PAUSED, encoder.state);

        VideoEncoder other = encoder();
        other.start();
        other.stopInsteadOfFlush = true;
        other.state = Stage.PENDING_RELEASE;
        // From PENDING_RELEASE with stopInsteadOfFlush, the encoder ends RELEASED and its runnable
        // runs after the first.
        run(other, new ArrayList<>(), (Runnable) () -> ran.add("released"), 20);
        assertEquals(Stage.RELEASED, other.state);
        assertEquals(List.of("stopped", "released"), ran);
    }

    @Test
    public void registeredCallbackGetsTheCurrentValueOnItsExecutor() {
        CallbackRegistry registry = new CallbackRegistry("first");
        List<Object> got = new ArrayList<>();
        List<Runnable> queued = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            public void onNewData(Object value) { got.add(value); }
            public void onError(Throwable error) { got.add(error); }
        };
        // Delivery goes through the given executor, so nothing arrives until the queued task runs.
        run(registry, callback, (Executor) queued::add, 21);
        assertTrue(got.isEmpty());
        queued.get(0).run();
        IllegalStateException error = new IllegalStateException();
        registry.current = new StateValue(null, error);
        // A value holding an error is delivered through onError. Registering the same callback
        // again still leaves one executor entry.
        run(registry, callback, (Executor) Runnable::run, 21);
        assertEquals(List.of("first", error), got);
        assertEquals(1, registry.executors.size());
    }
}
