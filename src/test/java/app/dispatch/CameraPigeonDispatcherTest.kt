/*
 * Drives CameraPigeonDispatcher through frame lookup, content commits, image delivery, event-store
 * tasks, completers, and Pigeon messages and replies. Its kind picks what each call does with the
 * wrapped target. Each check observes the target's side effects or the logs Robolectric captures.
 */
package app.dispatch

import android.content.ClipDescription
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Range
import android.util.Size
import app.analysis.ImageAnalyzer
import app.camera.Session
import app.camerainternal.ImageReaderProxy
import J.CameraRepository
import app.capture.CaptureError
import app.capture.CaptureProcessor
import app.channel.ReplyCallback
import app.content.ContentPayload
import app.eventstore.EventStore
import app.eventstore.StorePolicy
import app.extractor.FrameTiming
import app.futures.Futures
import app.input.InputContentInfo
import app.keyevent.KeyEventOwner
import app.pigeon.*
import app.stats.EventReason.MESSAGE_TOO_OLD
import app.stats.LogEventStats
import app.tasks.ClientMetricsUploader
import app.tasks.WorkInitializer
import app.view.InputConnectionTarget
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CameraPigeonDispatcherTest {
  private fun d(kind: Int, target: Any) = CameraPigeonDispatcher(kind, target)
  private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

  @Test fun frameIndexOfKeepsFrameInTrack() {
    val d = d(0, FrameTiming(30, 50))
    // Times map proportionally to frames (1 000 000 gives 30) and are clamped to 0..49, so a late
    // time gives the last frame and a negative one gives 0.
    assertEquals(listOf(49L, 30L, 0L), listOf(2_500_000L, 1_000_000L, -5L).map(d::frameIndexOf))
  }

  private val platformInfo = android.view.inputmethod.InputContentInfo(
    Uri.parse("content://gifs/1"), ClipDescription("gif", arrayOf("image/gif")), Uri.parse("https://gifs/1"))
  private val denied = object : InputContentInfo(platformInfo) {
    override fun requestPermission() = throw SecurityException("denied")
  }

  @Test fun commitContentAttachesInfoAndReportsInsertion() {
    var got: ContentPayload? = null
    val opts = Bundle()
    val holder = InputContentHolder(InputContentInfo(platformInfo))
    // With flag 1 the target gets source 2, the clip URI and the link URI, and a null answer makes
    // the commit succeed.
    assertTrue(d(0, InputConnectionTarget { got = it; null }).commitContent(holder, 1, opts))
    assertEquals(listOf(2, Uri.parse("content://gifs/1"), Uri.parse("https://gifs/1")),
      listOf(got!!.source, got!!.clip.getItemAt(0).uri, got!!.linkUri))
    // The platform info rides in the payload's own extras, and the caller's opts bundle is left
    // empty.
    assertSame(platformInfo, got!!.extras!!.getParcelable<Parcelable>("androidx.core.view.extra.INPUT_CONTENT_INFO"))
    assertTrue(opts.isEmpty)
    // Without flag 1 nothing is attached; content the target hands back reports false.
    assertFalse(d(0, InputConnectionTarget { got = it; it }).commitContent(holder, 0, null))
    assertNull(got!!.extras)
    var inserted = false
    // A denied permission fails the commit before the target is called.
    assertFalse(d(0, InputConnectionTarget { inserted = true; null }).commitContent(InputContentHolder(denied), 1, null))
    assertFalse(inserted)
  }

  @Test fun commitContentBeforeApi25AsksNoPermission() {
    // Below API 25 no permission is asked for, so even the denied info commits, and no extras are
    // attached despite flag 1.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 24)
    try {
      var got: ContentPayload? = null
      assertTrue(d(0, InputConnectionTarget { got = it; null }).commitContent(InputContentHolder(denied), 1, null))
      assertEquals(listOf(2, null), listOf(got!!.source, got!!.extras))
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
  }

  @Test fun onImageAvailableKind7CountsImagesWhoseProcessingThrows() {
    val session = object : Session() {
      override fun process(reader: ImageReaderProxy) = throw IllegalStateException()
    }
    // Kind 7 still bumps the session count when process throws, and the exception reaches the
    // caller.
    assertThrows(IllegalStateException::class.java) { d(7, session).onImageAvailable { null } }
    assertEquals(1, session.count)
  }

  @Test fun onImageAvailableFeedsAnalyzerAndPostsErrorsOfCurrentRequest() {
    val images = ArrayList<Any>()
    val errors = ArrayList<CaptureError>()
    val analyzer = ImageAnalyzer({ images += it }, { errors += it })
    val d = d(0, analyzer)
    d.onImageAvailable { "image" }
    d.onImageAvailable { null } // no request: dropped
    // With request 4 pending, a null image and a failed acquisition both post errors for request
    // 4; only the failure carries the thrown exception as its cause.
    analyzer.pipeline = CaptureProcessor(4)
    d.onImageAvailable { null }
    val closed = IllegalStateException("closed")
    d.onImageAvailable { throw closed }
    assertEquals(listOf("image"), images)
    assertEquals(listOf(4, 4), errors.map { it.requestId })
    assertEquals(listOf(null, closed), errors.map { it.exception.cause })
    assertEquals("Failed to acquire latest image", errors[1].exception.message)
  }

  private var now = 1_000_000L
  private fun store() = EventStore(RuntimeEnvironment.getApplication(), { now }, StorePolicy(600_000))
  private fun EventStore.add(transport: String, timeMs: Long) = openDatabase().insert("events", null,
    ContentValues().apply { put("transport_name", transport); put("timestamp_ms", timeMs) })

  @Test fun runDatabaseTaskDropsOldEventsReportsAndResetsCounts() {
    val store = store()
    store.add("a", 100); store.add("a", 399_999); store.add("b", 200); store.add("b", 400_000)
    // Kind 2 deletes events older than the 600 000 ms policy: a now of 1 000 000 puts the cutoff
    // at 400 000, so 100, 399 999 and 200 go, giving 3.
    assertEquals(3, d(2, store).runDatabaseTask())
    store.recordDropped(2, MESSAGE_TOO_OLD, "a")
    now = 1_500_000
    // Kind 1 reports drops since 1 000 000: "a" counts its 2 deleted events plus the 2 recorded,
    // and "b" its 1, for 5 in all.
    val stats = d(1, store).runDatabaseTask() as LogEventStats
    assertEquals(1_000_000L..1_500_000L, stats.window)
    assertEquals(setOf(LogEventStats.Source("a", listOf(LogEventStats.Dropped(MESSAGE_TOO_OLD, 4))),
      LogEventStats.Source("b", listOf(LogEventStats.Dropped(MESSAGE_TOO_OLD, 1)))), stats.entries.toSet())
    assertEquals(5L, stats.totals)
    assertEquals(RuntimeEnvironment.getApplication().packageName, stats.namespace)
    now = 1_700_000
    // Kind 3 uploads and returns null, and the counts restart, so the next report is empty and its
    // window begins at the current time.
    assertNull(d(3, ClientMetricsUploader(store)).runDatabaseTask())
    assertEquals(LogEventStats(1_700_000L..1_700_000L, emptyList(), 0, stats.namespace), d(1, store).runDatabaseTask())
  }

  @Test fun runDatabaseTaskSchedulesEachTransportWithEvents() {
    val store = store()
    store.add("a", 1); store.add("a", 2); store.add("b", 3)
    val scheduled = ArrayList<List<Any>>()
    // Kind 0 schedules each transport that has events with attempt 1 and force false.
    assertNull(d(0, WorkInitializer(store) { e, attempt, force -> scheduled += listOf(e.transportName, attempt, force) }).runDatabaseTask())
    assertEquals(setOf(listOf("a", 1, false), listOf("b", 1, false)), scheduled.toSet())
  }

  @Test fun attachCompleterHandsCompleterToListenerAndRepository() {
    val listener = RequestCompleteListener()
    // Futures.create passes its completer to the target, which keeps it with a tag naming the
    // target; completing or failing the completer settles the future.
    val future = Futures.create(d(0, listener))
    assertEquals("RequestCompleteListener[$listener]", listener.completer!!.tag)
    listener.completer!!.set("done")
    assertEquals("done", future.get())
    val registry = CameraRepository()
    val deinit = Futures.create(d(11, registry))
    assertEquals("CameraRepository-deinit", registry.completer!!.tag)
    registry.completer!!.setException(IllegalStateException())
    assertTrue(deinit.isCompletedExceptionally)
  }

  @Test fun onMessageRegistersInstancesAndRepliesWithErrors() {
    val manager = InstanceManager()
    val camera = CameraApi(PigeonRegistrar(manager))
    val sizes = SizeApi(PigeonRegistrar(manager))
    val replies = ArrayList<Any?>()
    val reply = ReplyCallback { replies += it }
    // Kind 15 registers a CameraCallback under id 1, kind 25 a Range from the bounds, and SizeApi
    // a Size; each success replies with a list holding one null.
    d(15, camera).onMessage(listOf(1L), reply)
    d(25, camera).onMessage(listOf(2L, 10L, 30L), reply)
    d(0, sizes).onMessage(listOf(3L, 640L, 480L), reply)
    assertEquals(List(3) { listOf(null) }, replies)
    assertSame(camera, (manager.get(1) as CameraCallback).api)
    assertEquals(listOf(Range(10, 30), Size(640, 480)), listOf(manager.get(2), manager.get(3)))
    d(25, camera).onMessage(listOf(4L, 30L, 10L), reply) // lower above upper
    d(0, sizes).onMessage(listOf(3L, 1L, 1L), reply) // identifier taken
    // Error replies list the exception's simple class name first and a text with its cause and
    // stack trace third.
    for (error in replies.drop(3).map { it as List<*> }) {
      assertEquals("IllegalArgumentException", error[0])
      assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalArgumentException"))
    }
    // A PigeonError thrown during registration is replied as its code, message and details.
    val failing = object : InstanceManager() {
      override fun register(instance: Any, identifier: Long) = throw PigeonError("busy", "in use", "x")
    }
    d(15, CameraApi(PigeonRegistrar(failing))).onMessage(listOf(5L), reply)
    assertEquals(listOf("busy", "in use", "x"), replies.last())
  }

  @Test fun handleReplyKind10TellsWhetherKeyEventWasHandled() {
    val answers = ArrayList<Boolean>()
    val owner = KeyEventOwner(KeyEventHandler { answers += it })
    // Kind 10 answers true only for "handled": true; an empty object or null answers false, and
    // exactly one unpack failure is logged.
    for (message in listOf(JSONObject("{\"handled\":true}"), JSONObject("{}"), null)) d(10, owner).handleReply(message)
    assertEquals(listOf(true, false, false), answers)
    assertTrue(logs("KeyEventChannel").single().startsWith("Unable to unpack JSON message"))
  }

  @Test fun handleReplyReportsErrorAndChannelFailures() {
    // Kind 14 treats a list holding null as success; the error list and the non-list reply are
    // each reported and logged with the identifier.
    for (message in listOf(listOf(null), listOf("code", "message", null), "no list")) d(14, InstanceRef(7)).handleReply(message)
    assertEquals(2, logs("ErrorReporter").size)
    assertEquals(List(2) { "Failed to remove Dart strong reference with identifier: 7" }, logs("PigeonProxyApiRegistrar"))
    ShadowLog.clear()
    val names = listOf("AspectRatioStrategy", "Camera", "Camera2CameraControl", "Camera2CameraInfo", "CameraCharacteristics",
      "CameraCharacteristicsKey", "CameraControl", "CameraInfo", "CameraIntegerRange", "CameraSize", "CameraPermissionsError", "CameraSelector")
    for ((i, name) in names.withIndex()) {
      val kind = 16 + i
      val target: Any = if (kind in setOf(19, 20, 21, 23, 26, 27)) InfoApi(kind.toLong()) else ClassApi(kind.toLong())
      // For kinds 16 to 27, in the order of names, the error list and the null reply each log a
      // failed pigeon_newInstance for that class, and the null one ends with the channel name;
      // success logs nothing.
      for (message in listOf(listOf(null), listOf("code", "message", null), null)) d(kind, target).handleReply(message)
      val logged = logs("PigeonProxyApiRegistrar").takeLast(2)
      assertTrue(logged.all { it.startsWith("Failed to create new Dart proxy instance of $name with identifier: $kind.") })
      assertTrue(logged[1].endsWith("'dev.flutter.pigeon.camera_android_camerax.$name.pigeon_newInstance'."))
    }
    assertEquals(24, logs("PigeonProxyApiRegistrar").size)
  }
}
