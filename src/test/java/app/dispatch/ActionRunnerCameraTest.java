/*
 * Runs ActionRunner through camera and playback cases and checks the state each one leaves behind.
 * The cases cover queue tracker periods, a channel's stored payloads and refresh, a screen-flash
 * deadline, a forwarded prepared surface, and focus and metering. Every case goes through
 * ActionRunnerTest.run with a kind number. The metering cases share a control built over shadow
 * camera characteristics with a 4000x3000 crop region. Its scheduler posts to the main looper, so
 * timeouts fire only when the test idles that looper.
 */
package app.dispatch;

import static app.dispatch.ActionRunnerTest.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import analytics.PlaybackSession;
import android.graphics.*;
import android.hardware.camera2.*;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.*;
import android.util.Rational;
import android.view.Surface;
import camera.*;
import camera2.*;
import collect.*;
import executors.Scheduler;
import flash.FlashListener;
import futures.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import pipeline.*;
import player.*;
import session.SurfacePreparer;
import source.Candidate;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnerCameraTest {
    @Test
    public void queueTrackerTakesPeriodsAndResolvesTheCurrentOne() {
        Candidate a = new Candidate("a"), b = new Candidate("b"), reading = new Candidate("c");
        List<Object> timeline = new ArrayList<>(List.of("x", "b", "a"));
        Tracker tracker = new Tracker(new PlaybackSession(new PlayerHandle() {
            public List<Object> timeline() { return timeline; }
            // Index 2 of the timeline [x, b, a] is "a", which is why current is expected to be a.
            public int currentPeriodIndex() { return 2; }
        }));
        ItemList items = new ItemList(List.of(a, b));
        run(tracker, (ListSupplier) () -> items, reading, 14);
        // The source list is cleared after the run, yet periods stays [a, b] below, so the queue
        // kept its own copy.
        items.clear();
        QueueTracker queue = tracker.session.queue;
        assertEquals(List.of(a, b), queue.periods);
        assertSame(a, queue.playing);
        assertSame(reading, queue.reading);
        assertSame(a, queue.current);
        assertEquals(List.of(a, b), queue.inTimeline);
        // A second run with no reading candidate leaves the earlier reading and current in place.
        run(tracker, (ListSupplier) () -> items, null, 14);
        assertSame(reading, queue.reading);
        assertSame(a, queue.current);
    }

    @Test
    public void packetPayloadStoredAndPipeRefreshed() {
        List<String> refreshed = new ArrayList<>();
        Channel channel = new Channel(new Pipe(() -> refreshed.add("refresh")));
        Controller controller = new Controller(new Link(channel));
        Payload payload = new Payload(new byte[] {1});
        run(controller, "audio", new Packet(7, payload), 23);
        // This packet has no payload, so only key 7 ends up in the lookup. One refresh is expected
        // across both runs, and the channel keeps the last name.
        run(controller, "video", new Packet(8, null), 23);
        assertEquals("video", channel.name);
        assertEquals(Map.of(7, payload), channel.pipe.state.lookup.entries);
        assertEquals(1, refreshed.size());
    }

    @Test
    public void screenFlashAppliedWithADeadlineThreeSecondsAhead() throws Exception {
        long[] expiration = new long[1];
        FlashListener listener = () -> { };
        PendingFuture future = new PendingFuture();
        long before = System.currentTimeMillis();
        // The setter records the time only when it receives the same listener as the reference,
        // and 0 otherwise, which fails the range check below.
        run(new ScreenFlashTask((time, l) -> expiration[0] = l == listener ? time : 0), new AtomicReference<>(listener), new Completer(future), 24);
        // The deadline must be 3000 ms after some moment between before and this check. For
        // example, before = 1000 requires at least 4000.
        assertTrue(expiration[0] >= before + 3000 && expiration[0] <= System.currentTimeMillis() + 3000);
        assertTrue(future.isDone());
    }

    @Test
    public void surfacePreparedForwarded() {
        List<Surface> prepared = new ArrayList<>();
        Surface surface = new Surface(new SurfaceTexture(0));
        // Only onSurfacePrepared records anything. The other two methods are required overrides.
        run(new SurfacePreparer(new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession s) { }
            public void onConfigureFailed(CameraCaptureSession s) { }
            public void onSurfacePrepared(CameraCaptureSession s, Surface x) { prepared.add(x); }
        }), null, surface, 26);
        assertEquals(List.of(surface), prepared);
    }

    /**
     * Builds an active MeteringControl allowing maxRegions AF and AE regions. The tests pass 0 to
     * provoke the unsupported-region failure.
     */
    static MeteringControl control(int maxRegions) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, maxRegions);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, maxRegions);
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1, 4});
        // The zoom supplier fixes the crop region at 4000x3000, the frame that normalized points
        // are mapped into.
        Camera2Control camera = new Camera2Control(characteristics, new Camera2Control.ZoomControl(() -> new Rect(0, 0, 4000, 3000)));
        // Scheduling on the main looper lets tests advance time with idleFor.
        MeteringControl control = new MeteringControl(camera, new Scheduler(new Handler(Looper.getMainLooper())));
        control.active = true;
        return control;
    }

    static Throwable failure(PendingFuture future) {
        // A future failed through a completer reports the error wrapped in ExecutionException from
        // get(), so the cause is unwrapped.
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    public void focusAndMeteringFailsWhenInactiveOrUnsupported() {
        MeteringPoints points = new MeteringPoints(List.of(new MeteringPoints.Point(0.5f, 0.5f, 0.1f, null)), List.of(), List.of(), 0);
        MeteringControl inactive = control(1);
        inactive.active = false;
        PendingFuture first = new PendingFuture(), second = new PendingFuture();
        run(inactive, new Completer(first), points, 25);
        assertTrue(failure(first) instanceof OperationException);
        // With zero allowed regions, the same points fail with IllegalArgumentException instead.
        run(control(0), new Completer(second), points, 25);
        assertTrue(failure(second) instanceof IllegalArgumentException);
    }

    @Test
    public void focusAndMeteringTriggersAfAndSchedulesTimeoutAndCancel() throws Exception {
        MeteringControl control = control(1);
        control.aspectRatio = new Rational(16, 9);
        PendingFuture earlier = new PendingFuture(), focused = new PendingFuture(), cancelled = new PendingFuture();
        control.focusCompleter = new Completer(earlier);
        // A 16:9 preview shows the middle 3/4 of the 4:3 crop region's height: y 0.0 maps to 375.
        MeteringPoints points = new MeteringPoints(List.of(new MeteringPoints.Point(0.5f, 0f, 0.1f, null),
                new MeteringPoints.Point(0.2f, 0.2f, 0.1f, null)), List.of(new MeteringPoints.Point(2f, 0, 0.1f, null)), List.of(), 0);
        run(control, new Completer(focused), points, 25);
        // Starting a new request fails the completer of the request still pending, with
        // OperationException.
        assertTrue(failure(earlier) instanceof OperationException);
        // Only one region is kept, since maxRegions is 1. The point (0.5, 0) with size 0.1 spans
        // 0.1 x 4000 = 400 wide around x 2000 and 0.1 x 3000 = 300 high around y 375. That gives
        // 1800..2200 by 225..525, and the second AF point is dropped.
        assertEquals(List.of(new MeteringRectangle(new Rect(1800, 225, 2200, 525), 1000)), List.of(control.afRectangles));
        // The only AE point lies at x = 2, beyond the frame, and yields no AE region.
        assertEquals(0, control.aeRectangles.length);
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_START, control.cameraControl.afTrigger);
        assertEquals(Set.of(control.focusListener), control.cameraControl.listeners);
        // With a duration of 0, the focus times out at 5000 ms. At 4999 ms it is still pending,
        // and one more millisecond completes it with false.
        shadowOf(Looper.getMainLooper()).idleFor(4999, TimeUnit.MILLISECONDS);
        assertFalse(focused.isDone());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(false, focused.get());

        // This request has no AF points and a 1000 ms duration, so AF is cleared at once and the
        // request is failed once 1000 ms pass.
        run(control, new Completer(cancelled), new MeteringPoints(List.of(), points.afPoints, List.of(), 1000), 25);
        assertEquals(0, control.afRectangles.length);
        assertTrue(control.focusCompleted && !control.focusSucceeded);
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        assertTrue(failure(cancelled) instanceof OperationException);
        assertEquals(2, control.focusId);
    }
}
