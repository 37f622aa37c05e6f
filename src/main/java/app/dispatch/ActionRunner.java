/*
 * Runs one deferred action per instance, choosing its branch from an integer kind fixed at
 * construction and reading up to three captured values whose types depend on that kind. The
 * branches cover camera focus and metering, video encoder setup and teardown, audio stream and
 * track handling, WebView client callbacks sent over a message channel, emoji font loading,
 * playback queue updates, future completion and transport event scheduling. Constructors only
 * store values, so all work and all casts happen when run() executes, usually on whatever executor
 * or handler the instance was posted to. The casts in each branch must match what the creator
 * stored for that kind, or run() throws ClassCastException.
 */
package app.dispatch;

import analytics.PlaybackSession;

import args.Args;

import async.ResultFuture;

import audio.AudioThreadPool;

import audiosrc.AudioHolder;
import audiosrc.AudioRecordCallback;
import audiosrc.AudioSource;
import audiosrc.AudioStream;

import backends.Backend;

import b5.StateChecks;
import base.Codec;
import base.LiveDataHost;
import base.Notifier;
import base.Registry;
import base.RegistryEntry;
import base.ResultCallback;
import base.Timebase;

import bridge.PigeonApi;
import bridge.ReplyChannel;

import callbacks.ConfigureFailureCallback;
import callbacks.ReplyHandler;

import camera.Descriptor;
import camera.ErrorFormatter;
import camera.MeteringPoints;
import camera.OperationException;
import camera.Outcome;
import camera.SurfaceRequest;

import camera2.Camera2Control;
import camera2.FocusListener;
import camera2.FocusTimeoutTask;
import camera2.MeteringControl;
import camera2.QueueTracker;
import camera2.ScreenFlashTask;

import collect.FrozenList;
import collect.ItemList;
import collect.ListSupplier;

import common.ConfigBuilder;
import common.ReleaseToken;

import compat.AudioCompat;

import completion.TaskCompleter;

import detector.ReplyGuard;

import emoji.EmojiLoader;
import emoji.ExecutorLoadCallback;
import emoji.FontProvider;
import emoji.ProviderResult;

import encoder.CallbackRegistry;
import encoder.Config;
import encoder.DataSpace;
import encoder.ErrorDispatch;
import encoder.ErrorInfo;
import encoder.ErrorSink;
import encoder.Stage;
import encoder.SurfaceCodec;
import encoder.VideoEncoder;
import encoder.Wrapper;

import executors.Scheduler;
import executors.SequentialExecutor;

import flash.FlashListener;

import futures.Completer;
import futures.PendingFuture;

import futureutil.FailedFuture;
import futureutil.FutureUtils;

import handlers.Callback;

import helpers.FontRequests;
import helpers.LoadCallback;
import app.media.ThreadChecker;

import jobs.TransactionRunner;
import jobs.Task;

import logging.LogUtil;

import manage.Manager;

import media.Options;


import observable.StateValue;

import pipeline.Channel;
import pipeline.Controller;
import pipeline.Lookup;
import pipeline.Packet;
import pipeline.Payload;
import pipeline.Pipe;
import pipeline.PipeState;

import player.Link;
import player.PlayerHandle;
import player.Tracker;

import profiles.ProfileConfigResolver;

import queue.Dispatcher;

import quirks.QuirkRegistry;

import recorder.AudioSink;
import recorder.SessionFutureResolver;
import recorder.EncoderProfile;
import recorder.EncoderState;
import recorder.PendingCallback;
import recorder.Recorder;
import recorder.RecorderState;
import recorder.VideoEncoderSession;
import recorder.VideoSpec;

import resolve.DefaultConfigResolver;
import resolve.EncoderResolver;
import resolve.ResolutionResult;

import scheduler.EventScheduler;

import scheduling.ScheduleCallback;

import sending.BackendImpl;

import service.Pending;
import service.Service;

import session.SurfacePreparer;

import source.Candidate;


import tasks.AuthReceiver;
import tasks.CallbackTask;
import tasks.ReleaseTask;
import tasks.MessageChannel;

import transport.EventEnvelope;
import transport.EventPayload;

import util.FutureAdapter;

import webview.ReplyCallback;
import webview.WebViewFlutterApiImpl;
import webview.WebViewWrapper;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

/**
 * Runs one of several deferred actions, chosen by {@link #kind}, on up to three captured values.
 */
public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case, including the 27 set by the
     * scheduling constructor, falls through to the event scheduling default branch.
     */
    public final int kind;
    /**
     * The first captured value; its type depends on kind, for example a Recorder for kind 12 or a
     * MeteringControl for kind 25.
     */
    public final Object first;
    /**
     * The second captured value, cast according to kind; for kind 24 it is an AtomicReference that
     * is read only when the action runs.
     */
    public final Object second;
    /**
     * The third captured value, cast according to kind; for kinds 5 and 8 it is the Completer that
     * receives the outcome.
     */
    public final Object third;
    /** Told the outcome of the event scheduling branch. */
    public ScheduleCallback callback;

    /**
     * Builds the kind 5 action, which applies the descriptor through the service's delegate and
     * completes the completer with the result.
     */
    public ActionRunner(Service service, Descriptor descriptor, Completer completer) {
        this.kind = 5;
        this.first = service;
        this.second = descriptor;
        this.third = completer;
    }

    /**
     * Dispatches on kind and returns after one branch; exceptions not caught inside a branch
     * propagate to whoever runs this Runnable.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0 logs that a request listener finished and drops the future from the
                // monitor's collection of requests.
                RequestMonitor requestMonitor = (RequestMonitor) first;
                Log.d("RequestMonitor", "RequestListener " + ((RequestHandle) second) + " done " + requestMonitor);
                requestMonitor.requests.remove((PendingFuture) third);
                return;
            }
            case 1: {
                ReplyChannel replyChannel = (ReplyChannel) second;
                HashMap hashMap = (HashMap) third;
                // Kind 1 sets the guard's replied flag before replying, so a second run with the
                // same guard sends nothing; a failing reply is logged, not rethrown.
                ReplyGuard guard = (ReplyGuard) first;
                if (!guard.replied) {
                    guard.replied = true;
                    try {
                        replyChannel.success(hashMap);
                    } catch (Exception e2) {
                        Log.e("AliveDetector", "Reply already submitted");
                    }
                }
                return;
            }
            case 2: {
                // Kind 2 reports an error when an outcome is present and otherwise passes the
                // captured list as the result, so the listener gets exactly one of the two calls.
                Outcome outcome = (Outcome) first;
                Notifier notifier = (Notifier) second;
                if (outcome != null) {
                    notifier.listener.onError(outcome);
                } else {
                    notifier.listener.onResult((List) third);
                }
                return;
            }
            case 3: {
                // Kind 3 searches the hosts in order for the first whose tag equals the captured
                // tag; Objects.equals lets a null tag match a host with a null tag.
                Iterable hosts = (ArrayList) first;
                Observer observer = (Observer) second;
                String tag = (String) third;
                try {
                    Iterator it = hosts.iterator();
                    Object next;
                    do {
                        // When no host matches, next is set to null so the code below skips
                        // observer removal.
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (!Objects.equals(((LiveDataHost) next).tag(), tag));
                    LiveDataHost liveDataHost = (LiveDataHost) next;
                    if (liveDataHost != null) {
                        LiveData lifecycleData = liveDataHost.lifecycleData();
                        // A host without lifecycle data has nothing to detach from, so the branch
                        // just returns.
                        if (lifecycleData != null) {
                            lifecycleData.removeObserver(observer);
                            return;
                        }
                    }
                    return;
                } catch (IllegalArgumentException e3) {
                    // the host could not be looked up; nothing to detach
                }
                return;
            }
            case 4: {
                // Kind 4 loads the emoji font provider and hands it the captured executor; any
                // failure, including a missing provider, goes to the load callback.
                EmojiLoader emojiLoader = (EmojiLoader) first;
                LoadCallback loadCallback = (LoadCallback) second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                try {
                    ProviderResult providerResult = FontRequests.load(emojiLoader.source);
                    if (providerResult == null) {
                        // A null result is turned into an exception so that the catch below
                        // reports it and shuts the executor down, the same as any other load
                        // failure.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontProvider fontProvider = providerResult.provider;
                    // The executor is set under the provider's lock before start() is called, so
                    // the provider already has it when loading begins.
                    synchronized (fontProvider.lock) {
                        fontProvider.executor = threadPoolExecutor;
                    }
                    providerResult.provider.start(new ExecutorLoadCallback(loadCallback, threadPoolExecutor));
                } catch (Throwable th) {
                    // The executor is shut down on failure because no load will use it afterwards.
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 5: {
                // Kind 5 completes the completer with null on success; only RuntimeException is
                // routed to it, so an Error thrown by the delegate propagates out of run() and
                // leaves the completer unset.
                Descriptor descriptor = (Descriptor) second;
                        Completer completer = (Completer) third;
                Service service = (Service) first;
                try {
                    service.delegate.apply(descriptor);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 6:
                // Kind 6 runs the second runnable while the service is running and the third one
                // otherwise; exactly one of them runs.
                if (((Service) first).running) {
                    ((Runnable) second).run();
                } else {
                    ((Runnable) third).run();
                }
                return;
            case 7:
                ((Dispatcher) first).handle((Pending) second, (Map.Entry) third);
                return;
            case 8: {
                // Kind 8 works like kind 5 but applies the descriptor through the manager's
                // delegate.
                Descriptor descriptor = (Descriptor) second;
                        Completer completer = (Completer) third;
                Manager manager = (Manager) first;
                try {
                    manager.delegate.apply(descriptor);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 9:
                // Kind 9 chooses between the two runnables by the manager's running flag, as kind
                // 6 does for a service.
                if (((Manager) first).running) {
                    ((Runnable) second).run();
                } else {
                    ((Runnable) third).run();
                }
                return;
            case 10: {
                // Kind 10 forwards a client certificate request to the Dart side, but only while
                // the wrapper is still registered with the instance manager.
                ReplyHandler replyHandler = new ReplyHandler(7);
                WebViewWrapper webViewWrapper = (WebViewWrapper) first;
                WebViewFlutterApiImpl webViewFlutterApiImpl = webViewWrapper.api;
                WebView webView = (WebView) second;
                ClientCertRequest clientCertRequest = (ClientCertRequest) third;
                PigeonApi pigeonApi = webViewFlutterApiImpl.registrar;
                if (!pigeonApi.instanceManager.containsInstance(webViewWrapper)) {
                    // If the wrapper is not registered, this branch only formats an error; nothing
                    // is sent over the channel and nothing is thrown.
                    ErrorFormatter.format("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                } else {
                    // The arguments go in the order wrapper, web view, request; the reply goes to
                    // a ReplyCallback built with the handler created above.
                    new MessageChannel(pigeonApi.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", pigeonApi.codec(), null).send(Args.of(webViewWrapper, webView, clientCertRequest), new ReplyCallback(15, replyHandler));
                }
                return;
            }
            case 11: {
                // Kind 11 mirrors kind 10 for the requestLoading callback, with its own channel
                // name and reply callback mode.
                ReplyHandler replyHandler = new ReplyHandler(7);
                WebViewWrapper webViewWrapper = (WebViewWrapper) first;
                WebViewFlutterApiImpl webViewFlutterApiImpl = webViewWrapper.api;
                WebView webView = (WebView) second;
                WebResourceRequest webResourceRequest = (WebResourceRequest) third;
                PigeonApi pigeonApi = webViewFlutterApiImpl.registrar;
                if (!pigeonApi.instanceManager.containsInstance(webViewWrapper)) {
                    ErrorFormatter.format("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                } else {
                    new MessageChannel(pigeonApi.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", pigeonApi.codec(), null).send(Args.of(webViewWrapper, webView, webResourceRequest), new ReplyCallback(16, replyHandler));
                }
                return;
            }
            case 12: {
                // Kind 12 decides whether the surface request needs a new encoder session; if so
                // it builds the encoder configuration and starts configuring that session.
                Recorder recorder = (Recorder) first;
                SurfaceRequest result = (SurfaceRequest) second;
                Timebase timebase = (Timebase) third;
                boolean configure = false;
                // An already serviced request is never reconfigured; for an unserviced one the
                // decision depends on the current session's state ordinal.
                if (!result.isServiced()) {
                    VideoEncoderSession currentSession = recorder.state.encoderSession;
                    int ordinal = currentSession.state.ordinal();
                    // Ordinals 0, 2 and 4 always lead to a new session; ordinals 1 and 3 do so
                    // unless the session already holds this same request and the recorder does not
                    // need reconfiguring.
                    if (ordinal == 0 || ordinal == 2 || ordinal == 4) {
                        configure = true;
                    } else if (ordinal == 1 || ordinal == 3) {
                        // a session already set up for this request is kept unless it needs reconfiguring
                        configure = true;
                        if (currentSession.request == result && !recorder.state.needsReconfigure()) {
                            configure = false;
                        }
                    } else {
                        // Any other ordinal fails loudly, so that a state added later cannot be
                        // silently ignored here.
                        throw new IllegalStateException("State " + currentSession.state + " is not handled");
                    }
                }
                if (!configure) {
                    LogUtil.warn("Recorder", "Ignore the SurfaceRequest " + result + " isServiced: " + result.isServiced() + " VideoEncoderSession: " + recorder.state.encoderSession + " has been configured with a persistent in-progress recording.");
                    return;
                }
                RecorderState state = recorder.state;
                // The new session shares the recorder's encoder factory and both of its executors.
                VideoEncoderSession videoEncoderSession = new VideoEncoderSession(state.encoderFactory, state.sequentialExecutor, state.backgroundExecutor);
                EncoderProfile encoderProfile = (EncoderProfile) RecorderState.profileFor(recorder.state.mediaSpec);
                Descriptor descriptor = result.descriptor;
                ResolutionResult resolution = EncoderResolver.resolve(descriptor, encoderProfile, recorder.state.videoCapabilities);
                VideoSpec videoSpec = encoderProfile.videoSpec;
                Size size = result.resolution;
                Range range = result.frameRateRange;
                Codec codec = resolution.codec;
                // A resolved codec selects the profile-based resolver; without one the default
                // resolver builds the configuration from the same inputs, minus the codec.
                Config config = (codec != null
                        ? new ProfileConfigResolver(resolution.mimeType, timebase, videoSpec, size, codec, descriptor, range, 5)
                        : new DefaultConfigResolver(resolution.mimeType, timebase, videoSpec, size, descriptor, range)).get();
                boolean highDynamicRange = recorder.state.highDynamicRange;
                // The data space is replaced only when all three hold: the resolved config leaves
                // it unspecified, the recorder is in high dynamic range mode, and the default data
                // space quirk is registered.
                if (config.dataSpace == DataSpace.UNSPECIFIED) {
                    MediaCodecDefaultDataSpaceQuirk quirk = QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk.class);
                    if (highDynamicRange && quirk != null) {
                        DataSpace fallbackDataSpace = DataSpace.QUIRK_DEFAULT;
                        // Config appears immutable here, so the replacement is built by copying
                        // every field into a builder and then overriding only the data space.
                        ConfigBuilder configBuilder = new ConfigBuilder();
                        configBuilder.mimeType = config.mimeType;
                        configBuilder.profile = config.profile;
                        configBuilder.inputTimebase = config.inputTimebase;
                        configBuilder.resolution = config.resolution;
                        configBuilder.colorFormat = config.colorFormat;
                        configBuilder.dataSpace = config.dataSpace;
                        configBuilder.frameRate = config.frameRate;
                        configBuilder.captureFrameRate = config.captureFrameRate;
                        configBuilder.keyFrameInterval = config.keyFrameInterval;
                        configBuilder.bitrate = config.bitrate;
                        configBuilder.dataSpace = fallbackDataSpace;
                        config = configBuilder.build();
                    }
                }
                // The chosen configuration is stored on the recorder state before configuring
                // starts, whether or not configuring later succeeds.
                recorder.state.encoderConfig = config;
                ResultFuture configureFuture;
                // A session built a moment earlier is expected to be at ordinal 0; any other state
                // yields an already failed future instead of configuring twice.
                if (videoEncoderSession.state.ordinal() != 0) {
                    IllegalStateException e = new IllegalStateException("configure() shouldn't be called in " + videoEncoderSession.state);
                    configureFuture = new FailedFuture(1, e);
                } else {
                    // Marking the session INITIALIZING and binding the request happen before the
                    // futures are created, so the resolvers see the session in its configuring
                    // state.
                    videoEncoderSession.state = EncoderState.INITIALIZING;
                    videoEncoderSession.request = result;
                    LogUtil.debug("VideoEncoderSession", "Create VideoEncoderSession: " + videoEncoderSession);
                    videoEncoderSession.readyFuture = FutureAdapter.create(new SessionFutureResolver(videoEncoderSession, 0));
                    videoEncoderSession.releaseFuture = FutureAdapter.create(new SessionFutureResolver(videoEncoderSession, 1));
                    PendingFuture configured = FutureAdapter.create(new Task(videoEncoderSession, result, config, 5));
                    // The failure callback runs on the session's own sequential executor, and
                    // protect wraps the configured future before it is handed to the recorder.
                    FutureUtils.addCallback(configured, new ConfigureFailureCallback(12, videoEncoderSession), videoEncoderSession.sequentialExecutor);
                    configureFuture = FutureUtils.protect(configured);
                }
                RecorderState recorderState = recorder.state;
                // The recorder switches to the new session right away, before configuring
                // finishes; completion is handled by the callback on the recorder's sequential
                // executor.
                recorderState.encoderSession = videoEncoderSession;
                FutureUtils.addCallback(configureFuture, new Callback(11, recorder, videoEncoderSession, false), recorderState.sequentialExecutor);
                return;
            }
            case 13: {
                // Kind 13 must run on the main thread; the flag is set to true before the pending
                // callback is removed, and the callback is removed from both the config callbacks
                // and the listeners.
                StateChecks.checkState("Surface update cancellation should only occur on main thread.", ThreadChecker.isMainThread());
                ((AtomicBoolean) first).set(true);
                PendingCallback pendingCallback = (PendingCallback) third;
                Registry registry = (RegistryEntry) second;
                registry.config.callbacks.remove(pendingCallback);
                registry.listeners.remove(pendingCallback);
                return;
            }
            case 14: {
                // Kind 14 replaces the tracked media periods with a frozen copy of the supplied
                // list and refreshes the queue against the player's timeline.
                Tracker tracker = (Tracker) first;
                ItemList items = ((ListSupplier) second).get();
                PlaybackSession session = tracker.session;
                PlayerHandle player = session.player;
                QueueTracker queue = session.queue;
                queue.periods = FrozenList.copyOf(items);
                // With a non-empty list the first item becomes the playing period and the third
                // captured value becomes the reading one; an empty list leaves both unchanged.
                if (!items.isEmpty()) {
                    queue.playing = (Candidate) items.get(0);
                    queue.reading = (Candidate) third;
                }
                // The current period is resolved only once, when it is still null, from the new
                // periods and the playing item.
                if (queue.current == null) {
                    queue.current = QueueTracker.resolve(player, (FrozenList) queue.periods, queue.playing, (Options) queue.options);
                }
                queue.update(player.timeline());
                return;
            }
            case 15: {
                Intent intent = (Intent) second;
                // Kind 15 completes the task in a finally block, so the completer gets its result
                // even when handling the intent throws; the exception still propagates afterwards.
                TaskCompleter completer = (TaskCompleter) third;
                AuthReceiver authReceiver = (AuthReceiver) first;
                try {
                    authReceiver.handle(intent);
                } finally {
                    completer.setResult(null);
                }
                return;
            }
            case 16: {
                AudioSource audioSource = (AudioSource) first;
                // Kind 16 stores the callback executor and callback only while the audio source is
                // at ordinal 0; at ordinals 1 and 2 registering is an error, and any other state
                // is ignored.
                int ordinal = audioSource.state.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    audioSource.callbackExecutor = (SequentialExecutor) second;
                    audioSource.callback = (Callback) third;
                }
                return;
            }
            case 17: {
                // Kind 17 attaches a sink and executor to an audio stream that has not started
                // yet; a started stream fails the state check before anything changes.
                AudioStream stream = ((AudioHolder) first).stream;
                AudioSink audioSink = (AudioSink) second;
                SequentialExecutor sequentialExecutor = (SequentialExecutor) third;
                StateChecks.checkState("AudioStream can not be started when setCallback.", !stream.started.get());
                stream.ensureOpen();
                stream.callback = audioSink;
                stream.callbackExecutor = sequentialExecutor;
                // Only on API 29 and later is a record callback registered with the AudioRecord;
                // on older versions the sink and executor are only stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AudioRecordCallback audioRecordCallback = stream.recordCallback;
                    // An existing record callback is unregistered first and then registered again
                    // with the new executor, so it is never registered twice.
                    if (audioRecordCallback != null) {
                        AudioCompat.unregisterCallback(stream.audioRecord, audioRecordCallback);
                    }
                    // The record callback is created once and reused for every later registration
                    // on this stream.
                    if (stream.recordCallback == null) {
                        stream.recordCallback = new AudioRecordCallback(stream);
                    }
                    AudioCompat.registerCallback(stream.audioRecord, sequentialExecutor, stream.recordCallback);
                }
                return;
            }
            case 18: {
                // Kind 18 flushes and releases the track; the finally block signals the release
                // and updates the shared pool even when releasing throws.
                AudioTrack audioTrack = (AudioTrack) first;
                Handler handler = (Handler) second;
                ReleaseToken releaseToken = (ReleaseToken) third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // A release task is posted only if the handler's looper thread is still alive,
                    // because a post to a dead thread would never run.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new ReleaseTask(6, releaseToken));
                    }
                    // The shared audio executor is reference counted under a lock, and the last
                    // user shuts it down; for example a count of 1 becomes 0 and ends the
                    // executor, while 2 becomes 1 and keeps it running.
                    synchronized (AudioThreadPool.lock) {
                        if (--AudioThreadPool.count == 0) {
                            AudioThreadPool.executor.shutdown();
                            AudioThreadPool.executor = null;
                        }
                    }
                }
                return;
            }
            case 19: {
                // Kind 19 wraps the message and the throwable into one error record and hands it
                // to the error sink.
                ErrorInfo errorInfo = new ErrorInfo((String) second, (Throwable) third);
                ((ErrorSink) first).onError(errorInfo);
                return;
            }
            case 20: {
                // Kind 20 stops or flushes the encoder's codec, runs the captured runnable, then
                // moves the encoder on according to its state after that runnable ran.
                VideoEncoder videoEncoder = (VideoEncoder) first;
                ArrayList arrayList = (ArrayList) second;
                Runnable runnable = (Runnable) third;
                // In the ERROR state the codec is not touched, though the runnable and the state
                // handling below still run.
                if (videoEncoder.state != Stage.ERROR) {
                    if (!arrayList.isEmpty()) {
                        LogUtil.debug(videoEncoder.tag, "encoded data and input buffers are returned");
                    }
                    // A surface input may be flushed or stopped in place and its reset skipped,
                    // unless the encoder skips flushing or the device has the crash quirk; in
                    // either of those cases, and for any other input, the codec is stopped.
                    if (videoEncoder.input instanceof SurfaceCodec && !videoEncoder.skipFlush
                            && QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (videoEncoder.stopInsteadOfFlush) {
                            LogUtil.debug(videoEncoder.tag, "mMediaCodec.stop()");
                            videoEncoder.mediaCodec.stop();
                        } else {
                            LogUtil.debug(videoEncoder.tag, "mMediaCodec.flush()");
                            videoEncoder.mediaCodec.flush();
                        }
                        videoEncoder.skipReset = true;
                    } else {
                        LogUtil.debug(videoEncoder.tag, "mMediaCodec.stop()");
                        videoEncoder.mediaCodec.stop();
                    }
                }
                runnable.run();
                // The stage is read after the runnable runs and before setState, so a pending
                // start recorded earlier still restarts the encoder once it is CONFIGURED.
                Stage stage = videoEncoder.state;
                if (stage == Stage.PENDING_RELEASE) {
                    videoEncoder.releaseCodec();
                } else {
                    // The codec is reset unless the flush or stop above set skipReset, so a codec
                    // already handled in place is not reset again.
                    if (!videoEncoder.skipReset) {
                        videoEncoder.resetCodec();
                    }
                    videoEncoder.setState(Stage.CONFIGURED);
                    // A pending start restarts the encoder, and a pending paused start also pauses
                    // it right after starting.
                    if (stage == Stage.PENDING_START || stage == Stage.PENDING_START_PAUSED) {
                        videoEncoder.start();
                        if (stage == Stage.PENDING_START_PAUSED) {
                            videoEncoder.pause();
                        }
                    }
                }
                return;
            }
            case 21: {
                // Kind 21 registers the callback with its executor, replacing any earlier executor
                // for the same callback, and then sends it the current value at once.
                CallbackRegistry callbackRegistry = (CallbackRegistry) first;
                Map executors = callbackRegistry.executors;
                ResultCallback resultCallback = (ResultCallback) second;
                Executor executor = (Executor) third;
                executors.put(resultCallback, executor);
                StateValue current = callbackRegistry.current;
                executor.execute(new CallbackTask(resultCallback, 20, current));
                return;
            }
            case 22: {
                Executor executor = (Executor) second;
                ErrorSink errorSink = (ErrorSink) third;
                VideoEncoder encoder = ((Wrapper) first).encoder;
                // Kind 22 posts an error dispatch to the caller's executor unless the encoder is
                // already in ERROR; a rejected post is logged, not thrown.
                if (encoder.state != Stage.ERROR) {
                    try {
                        executor.execute(new ErrorDispatch(errorSink, 1));
                    } catch (RejectedExecutionException e4) {
                        LogUtil.error(encoder.tag, "Unable to post to the supplied executor.", e4);
                    }
                }
                return;
            }
            case 23: {
                // Kind 23 sets the channel's name and, when the packet has a payload, stores it
                // under the packet id and marks the pipe dirty.
                Link link = ((Controller) first).link;
                String name = (String) second;
                Channel channel = (Channel) link.target;
                channel.name = name;
                Packet packet = (Packet) third;
                Payload payload = packet.payload();
                Pipe pipe = channel.pipe;
                if (payload != null) {
                    PipeState pipeState = pipe.state;
                    int id = packet.id();
                    Lookup lookup = pipeState.lookup;
                    lookup.entries.put(id, payload);
                    pipe.dirty = true;
                }
                // The pipe is refreshed even when the packet has no payload, so the name change is
                // applied in that case too.
                pipe.refresh();
                return;
            }
            case 24: {
                // Kind 24 asks the screen flash to apply its UI with a deadline three seconds from
                // now and then completes the pre-capture completer.
                ScreenFlashTask screenFlashTask = (ScreenFlashTask) first;
                LogUtil.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                long currentTimeMillis = System.currentTimeMillis();
                // The deadline is absolute wall clock time; for example a current time of 1000 ms
                // gives an expiration of 4000 ms.
                long expiration = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis;
                // The listener is read from the reference at run time, so a listener set after
                // this action was created is still used.
                FlashListener flashListener = (FlashListener) ((AtomicReference) second).get();
                screenFlashTask.screenFlash.apply(expiration, flashListener);
                ((Completer) third).set(null);
                return;
            }
            case 25: {
                // Kind 25 starts focus and metering; it fails the completer if the camera is
                // inactive or if no point converts to a rectangle the camera supports.
                MeteringControl meteringControl = (MeteringControl) first;
                Completer completer = (Completer) second;
                MeteringPoints meteringPoints = (MeteringPoints) third;
                if (!meteringControl.active) {
                    completer.setException(new OperationException("Camera is not active."));
                } else {
                    Rect cropRegion = meteringControl.cameraControl.zoomControl.cropProvider.cropRegion();
                    Rational aspectRatio;
                    // A stored aspect ratio takes precedence; otherwise the crop region's width
                    // over height is used, for example 4000 by 3000 gives 4000/3000.
                    if (meteringControl.aspectRatio != null) {
                        aspectRatio = meteringControl.aspectRatio;
                    } else {
                        Rect region = meteringControl.cameraControl.zoomControl.cropProvider.cropRegion();
                        aspectRatio = new Rational(region.width(), region.height());
                    }
                    List afPoints = meteringPoints.afPoints;
                    Integer maxAfRegions = meteringControl.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    // A missing region limit in the camera characteristics is passed as 0; each
                    // point list is converted with its own limit and its own mode argument.
                    List afList = meteringControl.toRectangles(afPoints, maxAfRegions == null ? 0 : maxAfRegions.intValue(), aspectRatio, cropRegion, 1);
                    List aePoints = meteringPoints.aePoints;
                    Integer maxAeRegions = meteringControl.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    List aeList = meteringControl.toRectangles(aePoints, maxAeRegions == null ? 0 : maxAeRegions.intValue(), aspectRatio, cropRegion, 2);
                    List awbPoints = meteringPoints.awbPoints;
                    Integer maxAwbRegions = meteringControl.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                    List awbList = meteringControl.toRectangles(awbPoints, maxAwbRegions == null ? 0 : maxAwbRegions.intValue(), aspectRatio, cropRegion, 4);
                    if (afList.isEmpty() && aeList.isEmpty() && awbList.isEmpty()) {
                        completer.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    } else {
                        // An earlier focus request is failed with a cancellation error and its
                        // listener removed, so only one focus completer is ever pending.
                        meteringControl.cameraControl.removeCaptureListener(meteringControl.focusListener);
                        Completer focusCompleter = meteringControl.focusCompleter;
                        if (focusCompleter != null) {
                            focusCompleter.setException(new OperationException("Cancelled by another startFocusAndMetering()"));
                            meteringControl.focusCompleter = null;
                        }
                        meteringControl.cameraControl.removeCaptureListener(meteringControl.cancelListener);
                        Completer cancelCompleter = meteringControl.cancelCompleter;
                        if (cancelCompleter != null) {
                            cancelCompleter.setException(new OperationException("Cancelled by another startFocusAndMetering()"));
                            meteringControl.cancelCompleter = null;
                        }
                        // An auto-cancel scheduled by the earlier request is cancelled so it
                        // cannot end the new one.
                        Future autoCancel = meteringControl.autoCancelHandle;
                        if (autoCancel != null) {
                            autoCancel.cancel(true);
                            meteringControl.autoCancelHandle = null;
                        }
                        // The caller's completer becomes the pending focus completer; the focus
                        // listener and timeout are expected to complete it later.
                        meteringControl.focusCompleter = completer;
                        MeteringRectangle[] emptyRectangles = MeteringControl.EMPTY_RECTANGLES;
                        MeteringRectangle[] afRectangles = (MeteringRectangle[]) afList.toArray(emptyRectangles);
                        MeteringRectangle[] aeRectangles = (MeteringRectangle[]) aeList.toArray(emptyRectangles);
                        MeteringRectangle[] awbRectangles = (MeteringRectangle[]) awbList.toArray(emptyRectangles);
                        FocusListener previousListener = meteringControl.focusListener;
                        Camera2Control cameraControl = meteringControl.cameraControl;
                        cameraControl.removeCaptureListener(previousListener);
                        Future pendingAutoCancel = meteringControl.autoCancelHandle;
                        if (pendingAutoCancel != null) {
                            pendingAutoCancel.cancel(true);
                            meteringControl.autoCancelHandle = null;
                        }
                        Future pendingTimeout = meteringControl.timeoutHandle;
                        if (pendingTimeout != null) {
                            pendingTimeout.cancel(true);
                            meteringControl.timeoutHandle = null;
                        }
                        meteringControl.afRectangles = afRectangles;
                        meteringControl.aeRectangles = aeRectangles;
                        meteringControl.awbRectangles = awbRectangles;
                        long sessionUpdateId;
                        // When there are AF rectangles, focus is marked pending and an AF trigger
                        // follows the session update; without them focus counts as already
                        // completed and unsuccessful.
                        if (afRectangles.length > 0) {
                            meteringControl.focusPending = true;
                            meteringControl.focusCompleted = false;
                            meteringControl.focusSucceeded = false;
                            // The id returned by the session update is given to the new focus
                            // listener created below.
                            sessionUpdateId = cameraControl.updateSessionConfig();
                            meteringControl.triggerAf(true);
                        } else {
                            meteringControl.focusPending = false;
                            meteringControl.focusCompleted = true;
                            meteringControl.focusSucceeded = false;
                            sessionUpdateId = cameraControl.updateSessionConfig();
                        }
                        meteringControl.focusState = 0;
                        // The listener is told whether the camera supports the plain auto AF mode,
                        // by checking that the supported mode returned for AUTO is AUTO itself.
                        boolean autoMode = cameraControl.supportedAfMode(CaptureRequest.CONTROL_AF_MODE_AUTO) == CaptureRequest.CONTROL_AF_MODE_AUTO;
                        meteringControl.focusListener = new FocusListener(meteringControl, autoMode, sessionUpdateId);
                        cameraControl.addCaptureListener(meteringControl.focusListener);
                        // Each request gets the next focus id, for example 4 becomes 5, and both
                        // scheduled tasks below are built with that id.
                        long focusId = meteringControl.focusId + 1L;
                        meteringControl.focusId = focusId;
                        FocusTimeoutTask timeoutTask = new FocusTimeoutTask(0, focusId, meteringControl);
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        Scheduler scheduler = meteringControl.scheduler;
                        // The focus timeout is always scheduled at 5000 ms, while an auto-cancel
                        // is scheduled only for a positive duration, so 0 disables it.
                        meteringControl.timeoutHandle = scheduler.schedule(timeoutTask, 5000L, unit);
                        long autoCancelDuration = meteringPoints.autoCancelDuration;
                        if (autoCancelDuration > 0L) {
                            meteringControl.autoCancelHandle = scheduler.schedule(new FocusTimeoutTask(1, focusId, meteringControl), autoCancelDuration, unit);
                        }
                    }
                }
                return;
            }
            case 26:
                ((SurfacePreparer) first).callback.onSurfacePrepared((CameraCaptureSession) second, (Surface) third);
                return;
            default: {
                // The default branch schedules a transport event; the callback field it reports to
                // is set only by the four-argument scheduling constructor.
                EventEnvelope envelope = (EventEnvelope) second;
                String backendName = envelope.backendName;
                EventPayload payload = (EventPayload) third;
                EventScheduler eventScheduler = (EventScheduler) first;
                Logger logger = EventScheduler.LOGGER;
                try {
                    // Any exception from the lookup, decoration or transaction is caught below,
                    // logged and passed to the callback.
                    Backend backend = eventScheduler.backends.get(backendName);
                    // An unregistered backend logs a warning and tells the callback why nothing
                    // is enqueued.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The payload is decorated by its backend before being stored, and the
                        // store runs the task inside a transaction; success is then reported with
                        // a null error.
                        EventPayload decorated = ((BackendImpl) backend).decorate(payload);
                        ((TransactionRunner) eventScheduler.store).runInTransaction(new Task(eventScheduler, envelope, decorated));
                        callback.onSchedule(null);
                    }
                } catch (Exception e5) {
                    logger.warning("Error scheduling event " + e5.getMessage());
                    callback.onSchedule(e5);
                }
                return;
            }
        }
    }

    /**
     * Builds the kind 8 action, which applies the descriptor through the manager's delegate and
     * completes the completer.
     */
    public ActionRunner(Manager manager, Descriptor descriptor, Completer completer) {
        this.kind = 8;
        this.first = manager;
        this.second = descriptor;
        this.third = completer;
    }

    /**
     * Builds the kind 19 action, keeping only the sink, the message and the throwable.
     */
    public ActionRunner(ErrorSink errorSink, int mode, String message, Throwable error) {
        this.kind = 19;
        this.first = errorSink;
        this.second = message;
        this.third = error;
    }

    /**
     * General constructor used for all kinds that have no dedicated constructor; the caller must
     * pass values whose types match that kind's casts in run().
     */
    public ActionRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds the event scheduling action with kind 27, which has no case of its own and so takes
     * the default branch; this is the only constructor that sets the callback.
     */
    public ActionRunner(EventScheduler eventScheduler, EventEnvelope envelope, ScheduleCallback callback, EventPayload payload) {
        this.kind = 27;
        this.first = eventScheduler;
        this.second = envelope;
        this.third = payload;
        this.callback = callback;
    }
}
