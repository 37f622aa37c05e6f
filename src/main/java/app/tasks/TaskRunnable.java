package app.tasks;

import D.A0_2;
import D.L0_2;
import D.g0_2;
import D.n0_2;
import D.s0_2;
import D.v0_2;
import D.z_2;

import I.p_2;

import J.B0_2;
import J.DeferrableSurface;
import J.I_2;
import J.K_2;
import J.L_2;
import J.S_2;
import J.d0_2;
import J.r0_2;
import J.w0_2;
import J.x0_2;

import J5.r_2;
import J5.s_2;

import files.FileCallback;
import files.FileUtil;

import Z2.q_2;

import app.media.m5_2;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.B_2;
import androidx.lifecycle.C_2;
import androidx.lifecycle.D_2;

import b5.y3_2;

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
        s_2 holder = (s_2) target;
        U5.a_2 result = (U5.a_2) argument;
        // A second call finds holder.b no longer equal to the s_2.d marker and throws.
        if (holder.b != s_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        A.h_2 callback;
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
        r_2 holder = (r_2) target;
        U5.a_2 result = (U5.a_2) argument;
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
                q_2 task = (q_2) target;
                // getClass() is used as a null check before the object is handed on.
                task.getClass();
                ((r0_2) argument).c(task);
                return;
            }
            case 3: {
                z_2 state = (z_2) target;
                m0.h_2 completer = (m0.h_2) argument;
                w.m_2 pipeline = state.g;
                B.a_2 store = pipeline.b;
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
                    if (executor instanceof D.r_2) {
                        D.r_2 pool = (D.r_2) executor;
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
                ((A0_2) target).c();
                A0_2 other = (A0_2) argument;
                // The argument may be null, in which case only the target is handled.
                if (other != null) other.c();
                return;
            }
            case 5: {
                s0_2 session = (s0_2) target;
                session.getClass();
                ((r0_2) argument).c(session);
                return;
            }
            case 6:
                ((v0_2) target).a((L0_2) argument);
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
                I.n_2 processor = (I.n_2) target;
                p_2 request = processor.h;
                m5_2.a();
                boolean aborted = request.g;
                AutoCloseable closeable = (n0_2) argument;
                // When the request is already aborted, the image is closed instead of delivered. A
                // failure to close is rethrown without wrapping.
                if (aborted) {
                    try {
                        closeable.close();
                    } catch (Exception e) {
                        throw rethrow(e);
                    }
                } else {
                    y3_2.e("onImageCaptured() must be called before onFinalResult()", request.c.W.isDone());
                    request.a();
                    I.f_2 output = request.a;
                    // Delivery runs on output.c, not on this thread.
                    I.s_2 task = new I.s_2(output, closeable, 0);
                    output.c.execute(task);
                }
                return;
            }
            case 9: {
                I.n_2 processor = (I.n_2) target;
                p_2 request = processor.h;
                m5_2.a();
                if (!request.g) {
                    y3_2.e("onImageCaptured() must be called before onFinalResult()", request.c.W.isDone());
                    request.a();
                    I.f_2 output = request.a;
                    w3.a_2 nfc = (w3.a_2) argument;
                    // The file is handled later through kind 14 on the output executor.
                    TaskRunnable pending = new TaskRunnable(output, 14, nfc);
                    output.c.execute(pending);
                }
                return;
            }
            case 10: {
                I.n_2 processor = (I.n_2) target;
                p_2 request = processor.h;
                m5_2.a();
                if (!request.g) {
                    I.f_2 output = request.a;
                    Bitmap bitmap = (Bitmap) argument;
                    I.s_2 task = new I.s_2(output, bitmap, 1);
                    output.c.execute(task);
                }
                return;
            }
            case 11: {
                I.n_2 processor = (I.n_2) target;
                p_2 request = processor.h;
                m5_2.a();
                if (!request.g) {
                    y3_2.e("onImageCaptured() must be called before onFinalResult()", request.c.W.isDone());
                    request.a();
                    g0_2 proxy = (g0_2) argument;
                    m5_2.a();
                    I.f_2 output = request.a;
                    // The proxy is delivered later through kind 13 on the output executor.
                    TaskRunnable pending = new TaskRunnable(output, 13, proxy);
                    output.c.execute(pending);
                }
                return;
            }
            case 12: {
                I.r_2 processor = (I.r_2) target;
                processor.Z.remove((p_2) argument);
                return;
            }
            case 13: {
                I.f_2 output = (I.f_2) target;
                SaveCallbackHolder callback = output.d;
                if (callback != null) {
                    callback.O((g0_2) argument);
                } else {
                    // A null callback throws here instead of dropping the image.
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                return;
            }
            case 14: {
                I.f_2 output = (I.f_2) target;
                SaveCallbackHolder holder = output.d;
                Objects.requireNonNull(holder);
                Objects.requireNonNull((w3.a_2) argument);
                // Only the holder's file path and file callback are used; the argument is only
                // checked for null.
                FileUtil.handleFile(((File) holder.file).getAbsolutePath(), (FileCallback) holder.fileCallback);
                return;
            }
            case 15:
                ((K_2) target).o().u().j((D_2) argument);
                return;
            case 16:
                ((I_2) target).u().f((L_2) argument);
                return;
            case 17: {
                S_2 registry = (S_2) target;
                K_2 owner = (K_2) argument;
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
                B0_2 callback = (B0_2) argument;
                d0_2 future = (d0_2) target;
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
                    V0.j_2.c("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stack);
                    // c and b are read under surface.a so the message shows one consistent state.
                    synchronized (surface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.c, surface.b), e);
                    }
                }
            }
            case 20: {
                B0.h_2 holder = (B0.h_2) target;
                m0.h_2 completer = (m0.h_2) argument;
                x0_2 value = (x0_2) ((C_2) holder.W).d();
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
                x0_2 value = (x0_2) argument;
                value.getClass();
                ((B0_2) entry.getKey()).b(value.a);
                return;
            }
            case 22: {
                B0.h_2 holder = (B0.h_2) target;
                B0_2 callback = (B0_2) argument;
                x0_2 value = (x0_2) ((C_2) holder.W).d();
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
                K5.a_2 config = (K5.a_2) target;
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
                K5.h_2 completer = (K5.h_2) ((d6.c_2) argument).W;
                try {
                    // Any Exception from call() goes to k. Errors still propagate.
                    completer.j(callable.call());
                } catch (Exception e) {
                    completer.k(e);
                }
                return;
            }
            case 27: {
                L.t_2 liveData = (L.t_2) target;
                L.s_2 inner = new L.s_2(0, liveData);
                w0_2 wrapper = new w0_2(1, inner);
                liveData.getClass();
                C_2 source = (C_2) argument;
                // source is checked for null before it is used as a map key.
                if (source == null) {
                    throw new NullPointerException("source cannot be null");
                }
                B_2 delegate = new B_2(source, wrapper);
                q.f_2 map = liveData.l;
                q.c_2 existing = map.a(source);
                Object previous;
                if (existing != null) {
                    previous = existing.W;
                } else {
                    // The new entry is appended after the tail map.W, linked through last.X and
                    // entry.Y, and map.Y is incremented. An empty map gets it as both V and W.
                    q.c_2 entry = new q.c_2(source, delegate);
                    map.Y++;
                    q.c_2 last = map.W;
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
                B_2 prev = (B_2) previous;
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
                ((m0.h_2) target).b(null);
                ((m0.k) argument).cancel(true);
                return;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
