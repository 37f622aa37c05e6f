/*
 * Runs one small action on a target object with an argument, chosen by kind, on whatever thread
 * calls run(). Each case casts target and argument to the types it needs, so a task built with a
 * kind that does not match its objects fails with ClassCastException. The actions include
 * finishing a scheduled job, answering a method channel call, tearing down the camera pipeline,
 * closing capture sessions, adding or removing observers, and completing futures. The picture
 * cases 9 and 11 do their checks on the main thread, then build a new TaskRunnable of kind 14 or
 * 13 and run it on the output's executor.
 */
package app.tasks;

import D.CaptureSession;
import D.CaptureSessionState;
import D.CapturedImage;
import D.ClosableImage;
import D.PendingCaptureSession;
import D.CaptureSessionStateHolder;
import D.CameraInstanceState;

import I.PictureRequest;

import J.ValueObserver;
import J.DeferrableSurface;
import J.CameraInfo;
import J.RepositoryCamera;
import J.CameraStateObserver;
import J.CameraRepository;
import J.ConstantObservable;
import J.SetUpReceiver;
import J.ConsumerObserver;
import J.ObservedValue;

import J5.LazySet;
import J5.DeferredProvider;

import files.FileCallback;
import files.FileUtil;

import Z2.PendingCaptureTask;

import app.media.MainThreadCheck;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.MediatorSource;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import b5.StateChecks;

import capture.SaveCallbackHolder;

import channel.ReplyHandler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import detection.AliveDetector;

import io.flutter.plugin.common.MethodChannel;

import results.ResultWrapper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Runs one of several small actions, chosen by {@code kind}, on its target and argument.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the case in run(); any value outside 0 to 28 falls through to the default case.
     */
    public final int kind;
    /**
     * Cast to a different type in each case, and it must match what that case expects.
     */
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, kind, argument, which differs from the order of the fields.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Used by kind 23. The handler is read and cleared, and the delegate published, in one step
     * under the holder's lock, so another thread locking the holder sees either the old pair or
     * the new one. The callback runs only after the lock is released.
     */
    private void completeProvide() {
        DeferredProvider holder = (DeferredProvider) target;
        U5.Provider result = (U5.Provider) argument;
        // A second call finds holder.delegate no longer equal to the DeferredProvider.EMPTY marker
        // and throws.
        if (holder.delegate != DeferredProvider.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        A.ProviderHandler callback;
        synchronized (holder) {
            callback = holder.handler;
            holder.handler = null;
            holder.delegate = result;
        }
        // The waiting handler gets the provider; this throws NullPointerException if the callback
        // was already null.
        callback.handle(result);
    }

    /**
     * Used by kind 24. Taking the lock before checking holder.set means a result is never queued
     * after the set has been created, and never added before it.
     */
    private void addResult() {
        LazySet holder = (LazySet) target;
        U5.Provider result = (U5.Provider) argument;
        // While holder.set is null, results queue in holder.providers. After that, result.get()
        // runs while the lock is held.
        synchronized (holder) {
            if (holder.set == null) {
                holder.providers.add(result);
            } else {
                holder.set.add(result.get());
            }
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                return;
            }
            case 1:
                ((MethodChannel.Result) ((ResultWrapper) target).result).success(argument);
                return;
            case 2: {
                PendingCaptureTask task = (PendingCaptureTask) target;
                // getClass() throws NullPointerException on a null task before receive is called.
                task.getClass();
                ((SetUpReceiver) argument).receive(task);
                return;
            }
            case 3: {
                CameraInstanceState state = (CameraInstanceState) target;
                m0.FutureCompleter completer = (m0.FutureCompleter) argument;
                w.CameraPipeline pipeline = state.pipeline;
                B.CameraCoordinator coordinator = pipeline.coordinator;
                // All four collections and the operating mode are reset together under
                // coordinator.lock, so a thread holding that lock never sees them partly cleared.
                synchronized (coordinator.lock) {
                    coordinator.listeners.clear();
                    coordinator.cameraIdPairs.clear();
                    coordinator.cameraIds.clear();
                    coordinator.activeCameras.clear();
                    coordinator.operatingMode = 0;
                }
                // Runs after the coordinator is cleared and before the executor is shut down.
                pipeline.resettablePart.reset();
                // When schedulerThread is null, the executor is left alone.
                if (state.schedulerThread != null) {
                    Executor executor = state.executor;
                    if (executor instanceof D.CameraExecutor) {
                        D.CameraExecutor pool = (D.CameraExecutor) executor;
                        // The shutdown check and call run under the pool's own lock, and only when
                        // state.schedulerThread is non-null. Only after that is it quit.
                        synchronized (pool.lock) {
                            if (!pool.executor.isShutdown()) {
                                pool.executor.shutdown();
                            }
                        }
                    }
                    state.schedulerThread.quit();
                }
                // The completer is completed last, so anyone waiting on it resumes only after the
                // whole teardown has run.
                completer.set(null);
                return;
            }
            case 4: {
                ((CaptureSession) target).close();
                CaptureSession other = (CaptureSession) argument;
                if (other != null) other.close();
                return;
            }
            case 5: {
                PendingCaptureSession session = (PendingCaptureSession) target;
                session.getClass();
                ((SetUpReceiver) argument).receive(session);
                return;
            }
            case 6:
                ((CaptureSessionStateHolder) target).setState((CaptureSessionState) argument);
                return;
            case 7: {
                AliveDetector detector = (AliveDetector) target;
                HashMap map = (HashMap) argument;
                try {
                    // A null reply skips submission. Any exception from submit, such as a second
                    // submission, is logged and not rethrown.
                    ReplyHandler reply = (ReplyHandler) detector.reply;
                    if (reply != null) reply.submit(map);
                } catch (Exception e) {
                    Log.e("AliveDetector", "Reply already submitted");
                }
                return;
            }
            case 8: {
                I.PictureProcessor processor = (I.PictureProcessor) target;
                PictureRequest request = processor.request;
                // Throws unless called on the main thread, before any request state is read.
                MainThreadCheck.checkMainThread();
                boolean aborted = request.aborted;
                AutoCloseable closeable = (ClosableImage) argument;
                // An aborted request still gets the image closed here, so the image is released
                // even though no callback will receive it.
                if (aborted) {
                    try {
                        closeable.close();
                    } catch (Exception e) {
                        // rethrow lets the checked exception from close() leave run() unchanged,
                        // although run() declares none.
                        throw rethrow(e);
                    }
                } else {
                    // Fails with IllegalStateException while the capture future is still pending,
                    // so a final result cannot come before the image-captured step.
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", request.captureCompleter.future.isDone());
                    request.complete();
                    I.PictureOutput output = request.output;
                    // Delivery runs on output.executor, not on this thread.
                    output.executor.execute(new I.CallbackDelivery(output, closeable, 0));
                }
                return;
            }
            case 9: {
                I.PictureProcessor processor = (I.PictureProcessor) target;
                PictureRequest request = processor.request;
                MainThreadCheck.checkMainThread();
                // Unlike case 8, an aborted request here does nothing at all.
                if (!request.aborted) {
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", request.captureCompleter.future.isDone());
                    request.complete();
                    I.PictureOutput output = request.output;
                    w3.SaveOutcome outcome = (w3.SaveOutcome) argument;
                    // The outcome is handed to kind 14, which runs on output.executor.
                    output.executor.execute(new TaskRunnable(output, 14, outcome));
                }
                return;
            }
            case 10: {
                I.PictureProcessor processor = (I.PictureProcessor) target;
                PictureRequest request = processor.request;
                MainThreadCheck.checkMainThread();
                if (!request.aborted) {
                    I.PictureOutput output = request.output;
                    Bitmap bitmap = (Bitmap) argument;
                    // Bitmap delivery skips the capture-future check and does not call
                    // request.complete(), unlike cases 8, 9 and 11.
                    output.executor.execute(new I.CallbackDelivery(output, bitmap, 1));
                }
                return;
            }
            case 11: {
                I.PictureProcessor processor = (I.PictureProcessor) target;
                PictureRequest request = processor.request;
                MainThreadCheck.checkMainThread();
                if (!request.aborted) {
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", request.captureCompleter.future.isDone());
                    request.complete();
                    CapturedImage proxy = (CapturedImage) argument;
                    // This second check repeats the first one, made just before the output is
                    // read.
                    MainThreadCheck.checkMainThread();
                    I.PictureOutput output = request.output;
                    // The captured image is handed to kind 13 on output.executor.
                    output.executor.execute(new TaskRunnable(output, 13, proxy));
                }
                return;
            }
            case 12: {
                I.PictureTaker taker = (I.PictureTaker) target;
                taker.requests.remove((PictureRequest) argument);
                return;
            }
            case 13: {
                I.PictureOutput output = (I.PictureOutput) target;
                SaveCallbackHolder callback = output.callback;
                // A null callback makes the task throw IllegalStateException, not skip silently.
                if (callback != null) {
                    callback.onCaptureSuccess((CapturedImage) argument);
                } else {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                return;
            }
            case 14: {
                I.PictureOutput output = (I.PictureOutput) target;
                SaveCallbackHolder holder = output.callback;
                // Throws NullPointerException if either the callback holder or the outcome is
                // null. The file path comes from holder.file, not from the outcome.
                Objects.requireNonNull(holder);
                Objects.requireNonNull((w3.SaveOutcome) argument);
                FileUtil.handleFile(((File) holder.file).getAbsolutePath(), (FileCallback) holder.fileCallback);
                return;
            }
            case 15:
                ((RepositoryCamera) target).getCameraInfo().getCameraState().removeObserver((Observer) argument);
                return;
            case 16:
                ((CameraInfo) target).getCameraState().observeForever((CameraStateObserver) argument);
                return;
            case 17: {
                CameraRepository registry = (CameraRepository) target;
                RepositoryCamera owner = (RepositoryCamera) argument;
                synchronized (registry.lock) {
                    // For example, with two pending owners, the first removal leaves one and the
                    // completer is untouched, while the second empties the set and completes it.
                    registry.pending.remove(owner);
                    // The completer is completed and both it and the future are cleared only when
                    // the last owner has been removed.
                    if (registry.pending.isEmpty()) {
                        // Throws NullPointerException if the set becomes empty while no completer
                        // is held.
                        registry.completer.getClass();
                        registry.completer.set(null);
                        registry.completer = null;
                        registry.future = null;
                    }
                }
                return;
            }
            case 18: {
                ValueObserver callback = (ValueObserver) argument;
                ConstantObservable observable = (ConstantObservable) target;
                observable.getClass();
                try {
                    // Keeps the checked exceptions of the inlined future lookup declared for the catch below.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // The future's stored value goes straight to onNewData. Either exception goes
                    // to onError, and nothing is thrown to the caller.
                    callback.onNewData(observable.future.value);
                } catch (ExecutionException | InterruptedException e) {
                    callback.onError(e);
                }
                return;
            }
            case 19: {
                DeferrableSurface surface = (DeferrableSurface) target;
                String stack = (String) argument;
                surface.getClass();
                try {
                    // This blocks until surface.terminationFuture completes. The normal path decrements
                    // the static counter TOTAL_COUNT and reports it with USED_COUNT.
                    surface.terminationFuture.get();
                    // For example, a TOTAL_COUNT of 3 becomes 2, and 2 is logged with the current
                    // USED_COUNT.
                    surface.logCounts(DeferrableSurface.TOTAL_COUNT.decrementAndGet(), DeferrableSurface.USED_COUNT.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    // The stack string passed as the argument is logged so the place where the
                    // surface was created can be traced.
                    V0.ErrorLog.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stack);
                    // closed and useCount are read under surface.lock so the message shows one consistent state.
                    synchronized (surface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), e);
                    }
                }
            }
            case 20: {
                B0.LiveDataObservable holder = (B0.LiveDataObservable) target;
                m0.FutureCompleter completer = (m0.FutureCompleter) argument;
                ObservedValue value = (ObservedValue) ((LiveData) holder.liveData).getValue();
                // A LiveData that has never been given a value fails the completer instead of
                // completing it with null.
                if (value == null) {
                    completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    completer.set(value.value);
                }
                return;
            }
            case 21: {
                Map.Entry entry = (Map.Entry) target;
                ObservedValue value = (ObservedValue) argument;
                // Throws NullPointerException on a null value before the observer is called.
                value.getClass();
                ((ValueObserver) entry.getKey()).onNewData(value.value);
                return;
            }
            case 22: {
                B0.LiveDataObservable holder = (B0.LiveDataObservable) target;
                ValueObserver callback = (ValueObserver) argument;
                ObservedValue value = (ObservedValue) ((LiveData) holder.liveData).getValue();
                // Unlike case 20, an uninitialised LiveData is skipped silently, and the observer
                // gets nothing.
                if (value != null) {
                    callback.onNewData(value.value);
                }
                return;
            }
            case 23:
                completeProvide();
                return;
            case 24:
                addResult();
                return;
            case 25: {
                K5.NamedThreadFactory factory = (K5.NamedThreadFactory) target;
                // Priority and StrictMode policy are applied to the thread running this task, then
                // argument runs on that same thread with them in force.
                android.os.Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy policy = factory.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) argument).run();
                return;
            }
            case 26: {
                Callable callable = (Callable) target;
                // The argument wraps the future that receives the callable's result.
                K5.SettableFuture completer = (K5.SettableFuture) ((d6.CaptureCompleter) argument).future;
                try {
                    // Any Exception from call() goes to the completer. Errors still propagate.
                    completer.set(callable.call());
                } catch (Exception e) {
                    completer.setException(e);
                }
                return;
            }
            case 27: {
                L.MediatorLiveData liveData = (L.MediatorLiveData) target;
                // The setter is wrapped in a ConsumerObserver so it can be registered as the
                // observer for the added source.
                L.SetValueConsumer inner = new L.SetValueConsumer(0, liveData);
                ConsumerObserver wrapper = new ConsumerObserver(1, inner);
                liveData.getClass();
                LiveData source = (LiveData) argument;
                if (source == null) {
                    // Checked before the map is read or changed, so a null source leaves liveData
                    // untouched.
                    throw new NullPointerException("source cannot be null");
                }
                MediatorSource delegate = new MediatorSource(source, wrapper);
                q.LinkedMap map = liveData.sources;
                // A source already present keeps its old entry; only its stored MediatorSource is
                // compared below.
                q.LinkedEntry existing = map.get(source);
                Object previous;
                if (existing != null) {
                    previous = existing.value;
                } else {
                    // The new entry is appended after the tail map.end, linked through last.next
                    // and entry.previous, and map.size is incremented. An empty map gets it as both
                    // start and end.
                    q.LinkedEntry entry = new q.LinkedEntry(source, delegate);
                    map.size++;
                    q.LinkedEntry last = map.end;
                    // For example, on an empty map size goes from 0 to 1, and start and end both
                    // point to the new entry.
                    if (last == null) {
                        map.start = entry;
                        map.end = entry;
                    } else {
                        last.next = entry;
                        entry.previous = last;
                        map.end = entry;
                    }
                    previous = null;
                }
                MediatorSource prev = (MediatorSource) previous;
                // Each run builds a new wrapper, so re-adding a source already present always
                // fails here.
                if (prev != null && prev.observer != wrapper) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                }
                // Only a newly added source is observed, and only while liveData.activeCount is above zero.
                if (prev == null && liveData.activeCount > 0) {
                    source.observeForever(delegate);
                }
                return;
            }
            case 28: {
                PendingTask task = (PendingTask) target;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    task.run();
                } finally {
                    // The latch is counted down in finally, so a thread waiting on it is released
                    // even when task.run() throws.
                    latch.countDown();
                }
                return;
            }
            default:
                ((m0.FutureCompleter) target).set(null);
                ((m0.CompleterFuture) argument).cancel(true);
                return;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the caller need not declare the
        // checked exception. The RuntimeException return type lets callers write throw rethrow(e),
        // even though the method never returns.
        throw (T) thrown;
    }
}
