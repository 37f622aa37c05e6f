package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.lifecycle.C_2;
import app.camera.ProcessorState;
import app.camerainternal.ObserverRegistry;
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
    private final List<Runnable> queued = new ArrayList<>();
    private final List<Object> received = new ArrayList<>();
    private final List<String> files = new ArrayList<>();
    private final FileCallback fileCallback = new FileCallback() {
        @Override public void onFile(String path) { files.add("file " + path); }
        @Override public void onError(String message) { files.add("error"); }
    };

    private I.p_2 request(File file) {
        return new I.p_2(new I.f_2(queued::add, new SaveCallbackHolder(file, fileCallback, received::add)));
    }

    private static void captured(I.p_2 request) {
        ((CompletableFuture<Object>) request.c.W).complete(null);
    }

    private void runQueued() {
        for (Runnable r : new ArrayList<>(queued)) r.run();
        queued.clear();
    }

    @Test
    public void capturedImageBitmapAndProxyAreDeliveredOnTheOutputExecutor() {
        D.n0_2 image = () -> { };
        I.p_2 request = request(null);
        captured(request);
        new TaskRunnable(new I.n_2(request), 8, image).run();
        assertTrue(received.isEmpty());
        runQueued();
        assertEquals(List.of(image), received);
        assertTrue(request.e.isDone());

        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new TaskRunnable(new I.n_2(request(null)), 10, bitmap).run();
        D.g0_2 proxy = new D.g0_2() { };
        I.p_2 third = request(null);
        captured(third);
        new TaskRunnable(new I.n_2(third), 11, proxy).run();
        runQueued();
        assertEquals(List.of(image, bitmap, proxy), received);
    }

    @Test
    public void abortedRequestClosesTheImageAndEarlyResultOrSecondCompletionFails() {
        boolean[] closed = {false};
        I.p_2 request = request(null);
        request.g = true;
        new TaskRunnable(new I.n_2(request), 8, (D.n0_2) () -> closed[0] = true).run();
        assertTrue(closed[0]);
        assertTrue(queued.isEmpty());

        I.p_2 early = request(null);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new TaskRunnable(new I.n_2(early), 9, new w3.a_2()).run());
        assertEquals("onImageCaptured() must be called before onFinalResult()", e.getMessage());
        captured(early);
        early.a();
        e = assertThrows(IllegalStateException.class, () -> new TaskRunnable(new I.n_2(early), 9, new w3.a_2()).run());
        assertEquals("The callback can only complete once.", e.getMessage());
    }

    @Test
    public void deliveryOffTheMainThreadIsRefused() throws Exception {
        Throwable[] thrown = {null};
        Thread t = new Thread(() -> {
            try {
                new TaskRunnable(new I.n_2(request(null)), 10, null).run();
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
        File saved = File.createTempFile("shot", ".jpg");
        Files.write(saved.toPath(), new byte[] {1, 2});
        I.p_2 request = request(saved);
        captured(request);
        new TaskRunnable(new I.n_2(request), 9, new w3.a_2()).run();
        runQueued();
        new TaskRunnable(request(new File(saved.getParent(), "none.jpg")).a, 14, new w3.a_2()).run();
        assertEquals(List.of("file " + saved.getAbsolutePath(), "error"), files);

        I.f_2 noCallback = new I.f_2(Runnable::run, null);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new TaskRunnable(noCallback, 13, null).run());
        assertEquals("One and only one callback is allowed.", e.getMessage());

        I.r_2 manager = new I.r_2();
        manager.Z.add(request);
        new TaskRunnable(manager, 12, request).run();
        assertTrue(manager.Z.isEmpty());
    }

    @Test
    public void sessionsAndTasksAreHandedOnAndClosed() {
        List<Object> handed = new ArrayList<>();
        J.r0_2 holder = handed::add;
        Z2.q_2 task = new Z2.q_2();
        D.s0_2 session = new D.s0_2();
        new TaskRunnable(task, 2, holder).run();
        new TaskRunnable(session, 5, holder).run();
        assertEquals(List.of(task, session), handed);
        assertThrows(NullPointerException.class, () -> new TaskRunnable(null, 5, holder).run());

        D.v0_2 state = new D.v0_2();
        new TaskRunnable(state, 6, D.L0_2.OPENED).run();
        assertEquals(D.L0_2.OPENED, state.b);

        D.A0_2 first = new D.A0_2();
        D.A0_2 second = new D.A0_2();
        new TaskRunnable(first, 4, second).run();
        assertTrue(first.a && second.a);
        D.A0_2 alone = new D.A0_2();
        new TaskRunnable(alone, 4, null).run();
        assertTrue(alone.a);
    }

    @Test
    public void dispatcherShutdownReleasesEveryCameraThenTearsDownAndCompletes() throws Exception {
        ObserverRegistry registry = new ObserverRegistry();
        m0.k released = new m0.k();
        J.K_2 slow = new J.K_2() {
            @Override public J.I_2 o() { return null; }
            @Override public Listenable release() { return released; }
        };
        registry.b.put("0", camera(null));
        registry.b.put("1", slow);
        B.a_2 store = new B.a_2();
        store.c.add("listener");
        store.d.put("0", "1");
        store.e.add("camera");
        store.f.add("0");
        store.g = 1;
        List<String> steps = new ArrayList<>();
        w.m_2 pipeline = new w.m_2(store, () -> steps.add("reset")) {
            @Override public void flush() { steps.add("flush"); }
        };
        D.r_2 executor = new D.r_2();
        ProcessorState state = new ProcessorState(registry, pipeline, executor);
        state.f = new HandlerThread("scheduler");
        state.f.start();
        m0.k shutdown = Futures.create(new CameraPigeonDispatcher(6, state));
        assertEquals(List.of("flush"), steps);
        assertEquals(Set.of(slow), registry.c);
        assertTrue(registry.b.isEmpty());
        assertFalse(shutdown.isDone());
        released.complete(null);
        assertNull(shutdown.get(5, TimeUnit.SECONDS));
        assertEquals(List.of("flush", "reset"), steps);
        assertTrue(store.c.isEmpty() && store.d.isEmpty() && store.e.isEmpty() && store.f.isEmpty());
        assertEquals(0, store.g);
        assertNull(registry.e);
        assertTrue(executor.W.isShutdown());
        state.f.join(2000);
        assertFalse(state.f.isAlive());

        C_2 data = new C_2();
        data.setValue(new J.x0_2("value"));
        FetchRequest request = new FetchRequest();
        request.W = data;
        m0.k fetched = Futures.create(new CameraPigeonDispatcher(20, request));
        assertFalse(fetched.isDone());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("value", fetched.get());
    }

    static J.K_2 camera(androidx.lifecycle.C_2 state) {
        return new J.K_2() {
            @Override public J.I_2 o() { return () -> state; }
            @Override public Listenable release() { return (listener, executor) -> executor.execute(listener); }
        };
    }
}
