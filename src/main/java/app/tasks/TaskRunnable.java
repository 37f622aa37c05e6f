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

    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    private void completeProvide() {
        DeferredProvider holder = (DeferredProvider) target;
        U5.Provider result = (U5.Provider) argument;
        // A second call finds holder.b no longer equal to the DeferredProvider.d marker and throws.
        if (holder.b != DeferredProvider.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        A.ProviderHandler callback;
        // The callback is taken and cleared in the same locked step that stores the result, so
        // only one caller can obtain it.
        synchronized (holder) {
            callback = holder.a;
            holder.a = null;
            holder.b = result;
        }
        // The waiting handler gets the provider; this throws NullPointerException if the callback
        // was already null.
        callback.a(result);
    }

    private void addResult() {
        LazySet holder = (LazySet) target;
        U5.Provider result = (U5.Provider) argument;
        // While holder.b is null, results queue in holder.a. After that, result.get() runs while
        // the lock is held.
        synchronized (holder) {
            if (holder.b == null) {
                holder.a.add(result);
            } else {
                holder.b.add(result.get());
            }
        }
    }

    @Override
    public void run() {
        // Each kind from 0 to 28 has its own case; any other value falls through to default.
        switch (kind) {
            case 0: {
                int v = JobInfoSchedulerService.V;
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                return;
            }
            case 1:
                ((MethodChannel.Result) ((ResultWrapper) target).result).success(argument);
                return;
            case 2: {
                PendingCaptureTask task = (PendingCaptureTask) target;
                // getClass() is used as a null check before the object is handed on.
                task.getClass();
                ((SetUpReceiver) argument).c(task);
                return;
            }
            case 3: {
                CameraInstanceState state = (CameraInstanceState) target;
                m0.FutureCompleter completer = (m0.FutureCompleter) argument;
                w.CameraPipeline pipeline = state.g;
                B.CameraCoordinator store = pipeline.b;
                // All four collections and the counter g are reset together under store.a, so a
                // thread holding that lock never sees them partly cleared.
                synchronized (store.a) {
                    store.c.clear();
                    store.d.clear();
                    store.f.clear();
                    store.e.clear();
                    store.g = 0;
                }
                pipeline.j.d();
                if (state.f != null) {
                    Executor executor = state.d;
                    if (executor instanceof D.CameraExecutor) {
                        D.CameraExecutor pool = (D.CameraExecutor) executor;
                        Object lock;
                        lock = pool.V;
                        // The shutdown check and call run under the pool's own lock, and only when
                        // state.f is non-null. Only after that is state.f quit.
                        synchronized (lock) {
                            if (!pool.W.isShutdown()) {
                                pool.W.shutdown();
                            }
                        }
                    }
                    state.f.quit();
                }
                // The completer receives null only after the teardown above has finished.
                completer.b(null);
                return;
            }
            case 4: {
                ((CaptureSession) target).c();
                CaptureSession other = (CaptureSession) argument;
                // The argument may be null, in which case only the target is handled.
                if (other != null) other.c();
                return;
            }
            case 5: {
                PendingCaptureSession session = (PendingCaptureSession) target;
                session.getClass();
                ((SetUpReceiver) argument).c(session);
                return;
            }
            case 6:
                ((CaptureSessionStateHolder) target).a((CaptureSessionState) argument);
                return;
            case 7: {
                AliveDetector detector = (AliveDetector) target;
                HashMap map = (HashMap) argument;
                try {
                    ReplyHandler reply = (ReplyHandler) detector.reply;
                    if (reply != null) reply.submit(map);
                } catch (Exception e) {
                    Log.e("AliveDetector", "Reply already submitted");
                }
                return;
            }
            case 8: {
                I.PictureProcessor processor = (I.PictureProcessor) target;
                PictureRequest request = processor.h;
                MainThreadCheck.a();
                boolean aborted = request.g;
                AutoCloseable closeable = (ClosableImage) argument;
                // When the request is already aborted, the image is closed instead of delivered. A
                // failure to close is rethrown without wrapping.
                if (aborted) {
                    try {
                        closeable.close();
                    } catch (Exception e) {
                        throw rethrow(e);
                    }
                } else {
                    StateChecks.e("onImageCaptured() must be called before onFinalResult()", request.c.W.isDone());
                    request.a();
                    I.PictureOutput output = request.a;
                    // Delivery runs on output.c, not on this thread.
                    I.CallbackDelivery task = new I.CallbackDelivery(output, closeable, 0);
                    output.c.execute(task);
                }
                return;
            }
            case 9: {
                I.PictureProcessor processor = (I.PictureProcessor) target;
                PictureRequest request = processor.h;
                MainThreadCheck.a();
                if (!request.g) {
                    StateChecks.e("onImageCaptured() must be called before onFinalResult()", request.c.W.isDone());
                    request.a();
                    I.PictureOutput output = request.a;
                    w3.SaveOutcome nfc = (w3.SaveOutcome) argument;
                    // The file is handled later through kind 14 on the output executor.
                    TaskRunnable pending = new TaskRunnable(output, 14, nfc);
                    output.c.execute(pending);
                }
                return;
            }
            case 10: {
                I.PictureProcessor processor = (I.PictureProcessor) target;
                PictureRequest request = processor.h;
                MainThreadCheck.a();
                if (!request.g) {
                    I.PictureOutput output = request.a;
                    Bitmap bitmap = (Bitmap) argument;
                    I.CallbackDelivery task = new I.CallbackDelivery(output, bitmap, 1);
                    output.c.execute(task);
                }
                return;
            }
            case 11: {
                I.PictureProcessor processor = (I.PictureProcessor) target;
                PictureRequest request = processor.h;
                MainThreadCheck.a();
                if (!request.g) {
                    StateChecks.e("onImageCaptured() must be called before onFinalResult()", request.c.W.isDone());
                    request.a();
                    CapturedImage proxy = (CapturedImage) argument;
                    MainThreadCheck.a();
                    I.PictureOutput output = request.a;
                    // The proxy is delivered later through kind 13 on the output executor.
                    TaskRunnable pending = new TaskRunnable(output, 13, proxy);
                    output.c.execute(pending);
                }
                return;
            }
            case 12: {
                I.PictureTaker processor = (I.PictureTaker) target;
                processor.Z.remove((PictureRequest) argument);
                return;
            }
            case 13: {
                I.PictureOutput output = (I.PictureOutput) target;
                SaveCallbackHolder callback = output.d;
                if (callback != null) {
                    callback.O((CapturedImage) argument);
                } else {
                    // A null callback throws here instead of dropping the image.
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                return;
            }
            case 14: {
                I.PictureOutput output = (I.PictureOutput) target;
                SaveCallbackHolder holder = output.d;
                Objects.requireNonNull(holder);
                Objects.requireNonNull((w3.SaveOutcome) argument);
                // Only the holder's file path and file callback are used; the argument is only
                // checked for null.
                FileUtil.handleFile(((File) holder.file).getAbsolutePath(), (FileCallback) holder.fileCallback);
                return;
            }
            case 15:
                ((RepositoryCamera) target).o().u().j((Observer) argument);
                return;
            case 16:
                ((CameraInfo) target).u().f((CameraStateObserver) argument);
                return;
            case 17: {
                CameraRepository registry = (CameraRepository) target;
                RepositoryCamera owner = (RepositoryCamera) argument;
                synchronized (registry.a) {
                    registry.c.remove(owner);
                    // e is completed and both e and d are cleared only when the last owner has
                    // been removed.
                    if (registry.c.isEmpty()) {
                        registry.e.getClass();
                        registry.e.b(null);
                        registry.e = null;
                        registry.d = null;
                    }
                }
                return;
            }
            case 18: {
                ValueObserver callback = (ValueObserver) argument;
                ConstantObservable future = (ConstantObservable) target;
                future.getClass();
                try {
                    // Keeps the checked exceptions of the inlined future lookup declared for the catch below.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    callback.b(future.V.W);
                } catch (ExecutionException | InterruptedException e) {
                    callback.a(e);
                }
                return;
            }
            case 19: {
                DeferrableSurface surface = (DeferrableSurface) target;
                String stack = (String) argument;
                surface.getClass();
                try {
                    // This blocks until surface.e completes. The normal path decrements the static
                    // counter n and reports it with m.
                    surface.e.get();
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    // The stack string captured by whoever queued this task is logged together
                    // with the surface.
                    V0.ErrorLog.c("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stack);
                    // c and b are read under surface.a so the message shows one consistent state.
                    synchronized (surface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.c, surface.b), e);
                    }
                }
            }
            case 20: {
                B0.LiveDataObservable holder = (B0.LiveDataObservable) target;
                m0.FutureCompleter completer = (m0.FutureCompleter) argument;
                ObservedValue value = (ObservedValue) ((LiveData) holder.W).d();
                // A null value means nothing was set yet, so the completer fails. Kind 22 skips
                // the callback in the same case.
                if (value == null) {
                    completer.c(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    completer.b(value.a);
                }
                return;
            }
            case 21: {
                Map.Entry entry = (Map.Entry) target;
                ObservedValue value = (ObservedValue) argument;
                value.getClass();
                ((ValueObserver) entry.getKey()).b(value.a);
                return;
            }
            case 22: {
                B0.LiveDataObservable holder = (B0.LiveDataObservable) target;
                ValueObserver callback = (ValueObserver) argument;
                ObservedValue value = (ObservedValue) ((LiveData) holder.W).d();
                if (value != null) {
                    callback.b(value.a);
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
                K5.NamedThreadFactory config = (K5.NamedThreadFactory) target;
                // The priority and the StrictMode policy are set on the current thread before the
                // runnable runs, and they stay set afterwards. A null policy keeps the current
                // one.
                android.os.Process.setThreadPriority(config.c);
                StrictMode.ThreadPolicy policy = config.d;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) argument).run();
                return;
            }
            case 26: {
                Callable callable = (Callable) target;
                K5.SettableFuture completer = (K5.SettableFuture) ((d6.CaptureCompleter) argument).W;
                try {
                    // Any Exception from call() goes to k. Errors still propagate.
                    completer.j(callable.call());
                } catch (Exception e) {
                    completer.k(e);
                }
                return;
            }
            case 27: {
                L.MediatorLiveData liveData = (L.MediatorLiveData) target;
                L.SetValueConsumer inner = new L.SetValueConsumer(0, liveData);
                ConsumerObserver wrapper = new ConsumerObserver(1, inner);
                liveData.getClass();
                LiveData source = (LiveData) argument;
                // source is checked for null before it is used as a map key.
                if (source == null) {
                    throw new NullPointerException("source cannot be null");
                }
                MediatorSource delegate = new MediatorSource(source, wrapper);
                q.LinkedMap map = liveData.l;
                q.LinkedEntry existing = map.a(source);
                Object previous;
                if (existing != null) {
                    previous = existing.W;
                } else {
                    // The new entry is appended after the tail map.W, linked through last.X and
                    // entry.Y, and map.Y is incremented. An empty map gets it as both V and W.
                    q.LinkedEntry entry = new q.LinkedEntry(source, delegate);
                    map.Y++;
                    q.LinkedEntry last = map.W;
                    if (last == null) {
                        map.V = entry;
                        map.W = entry;
                    } else {
                        last.X = entry;
                        entry.Y = last;
                        map.W = entry;
                    }
                    previous = null;
                }
                MediatorSource prev = (MediatorSource) previous;
                if (prev != null && prev.b != wrapper) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                }
                // Only a newly added source is observed, and only while liveData.c is above zero.
                if (prev == null && liveData.c > 0) {
                    source.f(delegate);
                }
                return;
            }
            case 28: {
                PendingTask task = (PendingTask) target;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    task.run();
                } finally {
                    latch.countDown();
                }
                return;
            }
            default:
                ((m0.FutureCompleter) target).b(null);
                ((m0.CompleterFuture) argument).cancel(true);
                return;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
