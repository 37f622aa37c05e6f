/*
 * Exercises TaskRunnable's value, future, thread and channel kinds, together with helpers it works
 * with: a result wrapper, observables, LiveData mediators, a thread factory and a deferred
 * provider. Each test builds a target and an argument, runs one TaskRunnable synchronously on the
 * test thread, and checks the list got, the futures or the counts. Work posted to the main looper
 * is visible only after shadowOf(Looper.getMainLooper()).idle(), so such tests assert once before
 * idling and once after.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import channel.ReplyHandler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import detection.AliveDetector;
import io.flutter.plugin.common.MethodChannel;
import results.ResultWrapper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Value, future, thread and channel kinds of TaskRunnable. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableValuesTest {
    /**
     * Collects success values from result, and values or errors from observer, in arrival order.
     * Several tests compare the whole list.
     */
    private final List<Object> got = new ArrayList<>();
    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override public void success(Object value) { got.add(value); }
        // error and notImplemented record nothing, so only success values reach got.
        @Override public void error(String code, String message, Object details) { }
        @Override public void notImplemented() { }
    };
    private final J.ValueObserver observer = new J.ValueObserver() {
        @Override public void onError(Throwable error) { got.add(error); }
        @Override public void onNewData(Object value) { got.add(value); }
    };

    @Test
    public void transportJobIsFinishedWithoutReschedule() throws Exception {
        // onStartJob returning true means the job carries on off the calling thread. The loop
        // waits up to 100 polls of 20 ms each, about two seconds, for the job to report that it
        // finished.
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        assertTrue(service.onStartJob(null));
        for (int i = 0; i < 100 && !shadowOf(service).getIsJobFinished(); i++) Thread.sleep(20);
        assertTrue(shadowOf(service).getIsJobFinished());
        // The job finished without asking to be rescheduled.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void resultGoesThroughOnMainThreadAndAliveReplyIsSubmittedOnce() {
        // success is posted to the main looper, so got stays empty until the looper is idled.
        new ResultWrapper(result).success("done");
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("done"), got);

        AliveDetector detector = new AliveDetector(new ReplyHandler(result));
        HashMap<String, Object> reply = new HashMap<>();
        // The first reply map is submitted. The second run, with a fresh map, adds nothing, so
        // only the first reply follows "done".
        new TaskRunnable(detector, 7, reply).run();
        new TaskRunnable(detector, 7, new HashMap<>()).run();
        assertEquals(List.of("done", reply), got);
    }

    @Test
    public void cameraStateObserversAttachedAndDetached() {
        LiveData state = new LiveData();
        state.setValue("OPEN");
        J.RepositoryCamera camera = TaskRunnableCameraTest.camera(state);
        J.CameraStateObserver watcher = got::add;
        // Attaching the watcher delivers the current value "OPEN" at once, and "CLOSED" arrives
        // while the watcher is attached. The camera run detaches it, so "RELEASED" never arrives
        // and no observer stays active.
        new TaskRunnable(camera.getCameraInfo(), 16, watcher).run();
        state.setValue("CLOSED");
        new TaskRunnable(camera, 15, watcher).run();
        state.setValue("RELEASED");
        assertEquals(List.of("OPEN", "CLOSED"), got);
        assertEquals(0, state.activeCount);
    }

    @Test
    public void observableValuesReachCallbacksAndCompleters() throws Exception {
        // The constant observable delivers 7, and the map entry delivers the ObservedValue's 8 to
        // its key observer. Both deliveries happen synchronously.
        new TaskRunnable(new J.ConstantObservable(7), 18, observer).run();
        new TaskRunnable(new AbstractMap.SimpleEntry<>(observer, null), 21, new J.ObservedValue(8)).run();
        LiveData data = new LiveData();
        B0.LiveDataObservable observable = new B0.LiveDataObservable();
        observable.liveData = data;
        // No value has been set yet, so the observer gets nothing. The completer run fails its
        // future with the not-initialized message, which get wraps in ExecutionException.
        new TaskRunnable(observable, 22, observer).run();
        m0.FutureCompleter early = new m0.FutureCompleter();
        m0.CompleterFuture failed = early.future;
        new TaskRunnable(observable, 20, early).run();
        ExecutionException e = assertThrows(ExecutionException.class, failed::get);
        assertEquals("Observable has not yet been initialized with a value.", e.getCause().getMessage());

        data.setValue(new J.ObservedValue(9));
        // After a value is set, the observer and the future both see 9. got holds 9 only once,
        // which confirms that the earlier run delivered nothing.
        new TaskRunnable(observable, 22, observer).run();
        m0.FutureCompleter completer = new m0.FutureCompleter();
        m0.CompleterFuture future = completer.future;
        new TaskRunnable(observable, 20, completer).run();
        assertEquals(9, future.get());
        assertEquals(List.of(7, 8, 9), got);
    }

    @Test
    public void surfaceTerminationCountsDownOrThrowsWithTheCreationStack() {
        // Compares against the count taken first, because other surfaces may already exist.
        // Construction adds one and a successful termination removes it again.
        int before = J.DeferrableSurface.TOTAL_COUNT.get();
        J.DeferrableSurface surface = new J.DeferrableSurface();
        assertEquals(before + 1, J.DeferrableSurface.TOTAL_COUNT.get());
        surface.terminationCompleter.set(null);
        assertEquals(before, J.DeferrableSurface.TOTAL_COUNT.get());

        J.DeferrableSurface broken = new J.DeferrableSurface();
        broken.terminationCompleter.setException(new RuntimeException("lost"));
        // A failed termination becomes an IllegalArgumentException whose message includes the
        // surface's closed state and use count. Here "stack" is passed as the argument.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new TaskRunnable(broken, 19, "stack").run());
        assertTrue(e.getMessage().contains("[closed: false, use_count: 0] terminated with unexpected exception."));
    }

    @Test
    public void providerIsSetOnlyOnceAndLazySetQueuesUntilItExists() {
        List<U5.Provider> handed = new ArrayList<>();
        J5.DeferredProvider holder = new J5.DeferredProvider(handed::add);
        U5.Provider provider = () -> "value";
        // The first provide stores the delegate, hands it to the handler once and clears the
        // handler. A second provide then fails.
        new TaskRunnable(holder, 23, provider).run();
        assertSame(provider, holder.delegate);
        assertEquals(List.of(provider), handed);
        assertNull(holder.handler);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new TaskRunnable(holder, 23, provider).run());
        assertEquals("provide() can be called only once.", e.getMessage());

        J5.LazySet set = new J5.LazySet();
        // While set is null, the provider is only queued. Once a set exists, a new provider's
        // value "second" goes straight into it.
        new TaskRunnable(set, 24, provider).run();
        assertEquals(1, set.providers.size());
        set.set = new HashSet<>();
        new TaskRunnable(set, 24, (U5.Provider) () -> "second").run();
        assertEquals(java.util.Set.of("second"), set.set);
    }

    @Test
    public void factoryThreadsRunWithPriorityAndPolicy() throws Exception {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectNetwork().build();
        // The thread name is the prefix plus a counter starting at 0. The thread records its own
        // priority and StrictMode policy, and join makes those writes visible before the
        // assertion.
        Thread thread = new K5.NamedThreadFactory("io", Process.THREAD_PRIORITY_BACKGROUND, policy).newThread(() -> {
            got.add(Process.getThreadPriority(Process.myTid()));
            got.add(StrictMode.getThreadPolicy().toString());
        });
        assertEquals("io-0", thread.getName());
        thread.start();
        thread.join();
        assertEquals(List.of(Process.THREAD_PRIORITY_BACKGROUND, policy.toString()), got);
    }

    @Test
    public void callableValueOrExceptionCompletesTheFuture() throws Exception {
        K5.SettableFuture ok = new K5.SettableFuture();
        // The callable's value completes the future. A thrown checked exception becomes the
        // future's cause, as the IOException's message shows.
        new TaskRunnable((java.util.concurrent.Callable<Object>) () -> "v", 26, new d6.CaptureCompleter(ok)).run();
        assertEquals("v", ok.get());
        K5.SettableFuture bad = new K5.SettableFuture();
        new TaskRunnable((java.util.concurrent.Callable<Object>) () -> { throw new java.io.IOException("io"); }, 26, new d6.CaptureCompleter(bad)).run();
        assertEquals("io", assertThrows(ExecutionException.class, bad::get).getCause().getMessage());
    }

    @Test
    public void mediatorAddsASourceOnceAndObservesItOnlyWhileActive() {
        L.MediatorLiveData mediator = new L.MediatorLiveData();
        LiveData source = new LiveData();
        // Adding a source while the mediator has no observer leaves the source inactive. Adding
        // the same source again fails with IllegalArgumentException, and adding null fails with
        // NullPointerException.
        new TaskRunnable(mediator, 27, source).run();
        assertEquals(0, source.activeCount);
        assertThrows(IllegalArgumentException.class, () -> new TaskRunnable(mediator, 27, source).run());
        assertThrows(NullPointerException.class, () -> new TaskRunnable(mediator, 27, null).run());

        Observer listener = got::add;
        // Once the mediator is observed, it passes source values on. A source added while it is
        // active is observed at once. Removing the only observer leaves both sources with no
        // active observers.
        mediator.observeForever(listener);
        source.setValue("a");
        assertEquals(List.of("a"), got);
        LiveData late = new LiveData();
        new TaskRunnable(mediator, 27, late).run();
        late.setValue("b");
        assertEquals(List.of("a", "b"), got);
        mediator.removeObserver(listener);
        assertEquals(0, source.activeCount + late.activeCount);
    }

    @Test
    public void mediatorTellsANewObserverAnEarlierValueOnce() {
        L.MediatorLiveData mediator = new L.MediatorLiveData();
        LiveData source = new LiveData();
        // A value set before the source is added reaches the first observer exactly once.
        source.setValue("early");
        new TaskRunnable(mediator, 27, source).run();
        mediator.observeForever(got::add);
        assertEquals(List.of("early"), got);
    }

    @Test
    public void pendingTaskCountsDownEvenWhenItFails() {
        CountDownLatch latch = new CountDownLatch(2);
        // The latch starts at 2 and both runs count it down, the second even though its task
        // throws, so it ends at 0.
        new TaskRunnable((PendingTask) () -> got.add("ran"), 28, latch).run();
        assertThrows(IllegalStateException.class, () -> new TaskRunnable((PendingTask) () -> { throw new IllegalStateException(); }, 28, latch).run());
        assertEquals(0, latch.getCount());
        assertEquals(List.of("ran"), got);
    }

    @Test
    public void otherKindsCompleteTheCompleterAndCancelTheFuture() throws Exception {
        m0.FutureCompleter completer = new m0.FutureCompleter();
        m0.CompleterFuture own = completer.future;
        m0.CompleterFuture other = new m0.FutureCompleter().future;
        // The completer is completed with null and the other future is cancelled, so its get
        // throws CancellationException.
        new TaskRunnable(completer, 29, other).run();
        assertNull(own.get());
        assertThrows(CancellationException.class, other::get);
    }
}
