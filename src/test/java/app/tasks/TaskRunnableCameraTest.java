/*
 * Exercises TaskRunnable's camera-side kinds by building small request, session and registry
 * objects, running one TaskRunnable per case and asserting on lists that the test's callbacks
 * fill. Picture requests send delivery through an executor that only queues work, so each test
 * chooses when that work runs with runQueued and can check the state before and after. The
 * shutdown test drives a CameraPigeonDispatcher through Futures.create and completes a pending
 * camera release by hand, which shows that teardown waits for every release. JUnit 4 creates a new
 * instance for each test method, so every test starts with empty lists.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import app.camera.CameraShutdownState;
import J.CameraRepository;
import app.dispatch.CameraPigeonDispatcher;
import app.futures.Futures;
import app.input.FetchRequest;
import app.listenable.Listenable;
import capture.SaveCallbackHolder;
import files.FileCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Camera kinds of TaskRunnable: picture delivery, sessions, shutdown, camera release. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableCameraTest {
    /**
     * Runnables handed to the output executor. None of them runs until runQueued, which lets a
     * test show that delivery did not happen inline.
     */
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Objects delivered through the SaveCallbackHolder, in delivery order, so a test can compare
     * the whole list with List.of.
     */
    private final List<Object> received = new ArrayList<>();
    /**
     * Results from fileCallback: "file " plus the path on success and "error" on failure, so one
     * list records both outcomes in order.
     */
    private final List<String> files = new ArrayList<>();
    private final FileCallback fileCallback = new FileCallback() {
        @Override public void onFile(String path) { files.add("file " + path); }
        @Override public void onError(String message) { files.add("error"); }
    };

    /**
     * Every request built here uses queued::add as its executor and the given file. The file may
     * be null when no saved file matters to the test.
     */
    private I.PictureRequest request(File file) {
        return new I.PictureRequest(new I.PictureOutput(queued::add, new SaveCallbackHolder(file, fileCallback, received::add)));
    }

    /**
     * Completes the capture future with null. The early-result check in the abort test shows that
     * a final result is refused until this has happened. The cast expects the future to be a
     * CompletableFuture.
     */
    private static void captured(I.PictureRequest request) {
        ((CompletableFuture<Object>) request.captureCompleter.future).complete(null);
    }

    /**
     * Iterates over a copy so that a runnable which queues more work cannot disturb the loop.
     * Anything added during the pass is then removed by clear without running.
     */
    private void runQueued() {
        for (Runnable r : new ArrayList<>(queued)) r.run();
        queued.clear();
    }

    @Test
    public void capturedImageBitmapAndProxyAreDeliveredOnTheOutputExecutor() {
        // A no-op close is enough, because the test checks only which image object is delivered.
        D.ClosableImage image = () -> { };
        I.PictureRequest request = request(null);
        captured(request);
        new TaskRunnable(new I.PictureProcessor(request), 8, image).run();
        // Nothing has been delivered before runQueued, which shows that the image goes through the
        // executor rather than straight to the callback.
        assertTrue(received.isEmpty());
        runQueued();
        assertEquals(List.of(image), received);
        assertTrue(request.completion.isDone());

        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // This request is never marked captured, yet its bitmap still arrives. Its runnable stays
        // queued until the next runQueued, together with the proxy's runnable, so received ends in
        // the order the three were run.
        new TaskRunnable(new I.PictureProcessor(request(null)), 10, bitmap).run();
        D.CapturedImage proxy = new D.CapturedImage() { };
        I.PictureRequest third = request(null);
        captured(third);
        new TaskRunnable(new I.PictureProcessor(third), 11, proxy).run();
        runQueued();
        assertEquals(List.of(image, bitmap, proxy), received);
    }

    @Test
    public void abortedRequestClosesTheImageAndEarlyResultOrSecondCompletionFails() {
        boolean[] closed = {false};
        I.PictureRequest request = request(null);
        request.aborted = true;
        // An aborted request closes the image at once and queues nothing, so the callback never
        // sees the image.
        new TaskRunnable(new I.PictureProcessor(request), 8, (D.ClosableImage) () -> closed[0] = true).run();
        assertTrue(closed[0]);
        assertTrue(queued.isEmpty());

        I.PictureRequest early = request(null);
        // The final result is refused while the capture future is still pending.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new TaskRunnable(new I.PictureProcessor(early), 9, new w3.SaveOutcome()).run());
        assertEquals("onImageCaptured() must be called before onFinalResult()", e.getMessage());
        captured(early);
        // After capture and an explicit complete, a second final result is refused as a double
        // completion.
        early.complete();
        e = assertThrows(IllegalStateException.class, () -> new TaskRunnable(new I.PictureProcessor(early), 9, new w3.SaveOutcome()).run());
        assertEquals("The callback can only complete once.", e.getMessage());
    }

    @Test
    public void deliveryOffTheMainThreadIsRefused() throws Exception {
        Throwable[] thrown = {null};
        // Runs on a plain thread so that TaskRunnable sees a non-main thread. The exception is
        // caught inside the thread and kept in the array, because an exception that escapes
        // another thread would not fail the test. If nothing is thrown, thrown[0] stays null and
        // the assertion fails with NullPointerException.
        Thread t = new Thread(() -> {
            try {
                new TaskRunnable(new I.PictureProcessor(request(null)), 10, null).run();
            } catch (IllegalStateException e) {
                thrown[0] = e;
            }
        });
        t.start();
        t.join();
        assertEquals("Not in application's main thread", thrown[0].getMessage());
    }

    @Test
    public void savedFileGoesToTheFileCallbackAndMissingCallbackThrows() throws Exception {
        // A real two-byte file, so the success path has something on disk to report.
        File saved = File.createTempFile("shot", ".jpg");
        Files.write(saved.toPath(), new byte[] {1, 2});
        I.PictureRequest request = request(saved);
        captured(request);
        new TaskRunnable(new I.PictureProcessor(request), 9, new w3.SaveOutcome()).run();
        runQueued();
        // Points at a file in the same directory that was never written, which leads to the file
        // callback's error branch.
        new TaskRunnable(request(new File(saved.getParent(), "none.jpg")).output, 14, new w3.SaveOutcome()).run();
        // The saved file reports its absolute path and the absent one reports "error", giving
        // exactly two entries in this order.
        assertEquals(List.of("file " + saved.getAbsolutePath(), "error"), files);

        // A direct executor with no callback holder. The run fails with the single-callback
        // message instead of delivering anything.
        I.PictureOutput noCallback = new I.PictureOutput(Runnable::run, null);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new TaskRunnable(noCallback, 13, null).run());
        assertEquals("One and only one callback is allowed.", e.getMessage());

        // Running with a request that the manager holds removes it from requests, leaving the list
        // empty.
        I.PictureTaker manager = new I.PictureTaker();
        manager.requests.add(request);
        new TaskRunnable(manager, 12, request).run();
        assertTrue(manager.requests.isEmpty());
    }

    @Test
    public void sessionsAndTasksAreHandedOnAndClosed() {
        // Receives whatever the task run and the session run hand on, in call order.
        List<Object> handed = new ArrayList<>();
        J.SetUpReceiver holder = handed::add;
        Z2.PendingCaptureTask task = new Z2.PendingCaptureTask();
        D.PendingCaptureSession session = new D.PendingCaptureSession();
        new TaskRunnable(task, 2, holder).run();
        new TaskRunnable(session, 5, holder).run();
        assertEquals(List.of(task, session), handed);
        // A null target fails with NullPointerException instead of handing null on.
        assertThrows(NullPointerException.class, () -> new TaskRunnable(null, 5, holder).run());

        D.CaptureSessionStateHolder state = new D.CaptureSessionStateHolder();
        new TaskRunnable(state, 6, D.CaptureSessionState.OPENED).run();
        assertEquals(D.CaptureSessionState.OPENED, state.state);

        D.CaptureSession first = new D.CaptureSession();
        D.CaptureSession second = new D.CaptureSession();
        // Closing one session with another as the argument closes both. Passing null closes only
        // the first session and does not fail.
        new TaskRunnable(first, 4, second).run();
        assertTrue(first.closed && second.closed);
        D.CaptureSession alone = new D.CaptureSession();
        new TaskRunnable(alone, 4, null).run();
        assertTrue(alone.closed);
    }

    @Test
    public void dispatcherShutdownReleasesEveryCameraThenTearsDownAndCompletes() throws Exception {
        // Two cameras are registered. Camera "0" finishes its release at once by running the
        // listener. Camera "1" returns released, which the test completes later, so shutdown has
        // one release still outstanding.
        CameraRepository registry = new CameraRepository();
        m0.CompleterFuture released = new m0.CompleterFuture();
        J.RepositoryCamera slow = new J.RepositoryCamera() {
            @Override public J.CameraInfo getCameraInfo() { return null; }
            @Override public Listenable release() { return released; }
        };
        registry.entries.put("0", camera(null));
        registry.entries.put("1", slow);
        // Every coordinator collection is filled and the operating mode is set to a nonzero value,
        // so the later assertions can show that each collection is cleared and the mode is reset
        // to 0.
        B.CameraCoordinator store = new B.CameraCoordinator();
        store.listeners.add("listener");
        store.cameraIdPairs.put("0", "1");
        store.activeCameras.add("camera");
        store.cameraIds.add("0");
        store.operatingMode = 1;
        List<String> steps = new ArrayList<>();
        // Records both the flush and the reset callback in steps, so their order shows which part
        // of shutdown has run.
        w.CameraPipeline pipeline = new w.CameraPipeline(store, () -> steps.add("reset")) {
            @Override public void flush() { steps.add("flush"); }
        };
        D.CameraExecutor executor = new D.CameraExecutor();
        CameraShutdownState state = new CameraShutdownState(registry, pipeline, executor);
        // The scheduler thread is started before shutdown, and shutdown is expected to make it
        // quit. The later join, with a two-second limit, checks that the thread is no longer
        // alive.
        state.schedulerThread = new HandlerThread("scheduler");
        state.schedulerThread.start();
        m0.CompleterFuture shutdown = Futures.create(new CameraPigeonDispatcher(6, state));
        // Right after dispatch, only the flush has run, the slow camera is the one pending
        // release, the registry entries are gone and the shutdown future is still open.
        assertEquals(List.of("flush"), steps);
        assertEquals(Set.of(slow), registry.pending);
        assertTrue(registry.entries.isEmpty());
        assertFalse(shutdown.isDone());
        // Completing the last release lets shutdown finish. Reset then follows flush, the
        // coordinator is emptied, the completer is cleared and the executor is shut down.
        released.complete(null);
        // The five-second limit stops the test from hanging if teardown never completes. The
        // expected result is null.
        assertNull(shutdown.get(5, TimeUnit.SECONDS));
        assertEquals(List.of("flush", "reset"), steps);
        assertTrue(store.listeners.isEmpty() && store.cameraIdPairs.isEmpty() && store.activeCameras.isEmpty() && store.cameraIds.isEmpty());
        assertEquals(0, store.operatingMode);
        assertNull(registry.completer);
        assertTrue(executor.executor.isShutdown());
        state.schedulerThread.join(2000);
        assertFalse(state.schedulerThread.isAlive());

        LiveData data = new LiveData();
        data.setValue(new J.ObservedValue("value"));
        FetchRequest request = new FetchRequest();
        request.liveData = data;
        // The fetch reads the LiveData on the main looper, so it stays undone until the looper
        // idles. The future then yields "value", the content of the stored ObservedValue.
        m0.CompleterFuture fetched = Futures.create(new CameraPigeonDispatcher(20, request));
        assertFalse(fetched.isDone());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("value", fetched.get());
    }

    /**
     * Also used by TaskRunnableValuesTest. The camera's info returns the given LiveData. Release
     * returns a Listenable that runs the listener at once on the executor it is given, so this
     * camera's release never stays pending.
     */
    static J.RepositoryCamera camera(androidx.lifecycle.LiveData state) {
        return new J.RepositoryCamera() {
            @Override public J.CameraInfo getCameraInfo() { return () -> state; }
            @Override public Listenable release() { return (listener, executor) -> executor.execute(listener); }
        };
    }
}
