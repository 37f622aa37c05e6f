/*
 * Routes six unrelated callback interfaces through one object: the constructor's kind picks the
 * branch, and target is cast to whatever type that branch needs, so a mismatched pair fails with
 * ClassCastException on first use. Frame timing and input-method content commits ignore kind.
 * Image arrival, database maintenance, completer attachment, inbound channel messages and channel
 * replies all branch on it. The camera shutdown branch creates a second dispatcher with kind 11 on
 * the repository, so both branches work through the repository's lock and its stored future.
 */
package app.dispatch

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.ContentInfo
import android.view.inputmethod.InputConnection
import app.analysis.ImageAnalyzer
import app.camera.CaptureException
import app.camera.ErrorFormatter
import app.camera.CameraShutdownState
import app.camera.Session
import app.camerainternal.ImageReaderProxy
import app.camerainternal.ImageAvailableListener
import J.CameraRepository
import app.capture.CaptureError
import app.channel.ReplyCallback
import app.collections.ListFactory
import app.completer.Completer
import app.completer.CompleterResolver
import app.concurrent.ImmediateFuture
import app.content.ClipBuilder
import app.content.ContentBuilder
import app.content.ContentInserter
import app.eventstore.CursorReader
import app.eventstore.EventStore
import app.extractor.FrameTiming
import app.extractor.TimestampConverter
import app.futures.Futures
import app.input.FetchRequest
import app.input.InputContentInfo
import app.keyevent.KeyEventOwner
import app.listenable.Listenable
import app.media.ErrorReporter
import app.media.ResultWrapper
import app.media.ThreadPools
import app.messaging.MessageHandler
import app.messaging.ReplyHandler
import app.metrics.LogCounts
import app.pigeon.CameraApi
import app.pigeon.CameraCallback
import app.pigeon.ClassApi
import app.pigeon.InfoApi
import app.pigeon.InstanceRef
import app.pigeon.PigeonError
import app.pigeon.SizeApi
import app.stats.EventReason
import app.stats.LogEventStats
import app.sync.DatabaseTask
import app.tasks.ClientMetricsUploader
import app.tasks.TaskRunnable
import app.tasks.WorkInitializer
import app.transport.TransportContext
import app.util.MathUtils
import app.view.ClipBuilder31
import app.view.InputConnectionTarget
import org.json.JSONException
import org.json.JSONObject

// Dispatches on `kind`; each value selects one callback acting on `target`.
class CameraPigeonDispatcher(
  val kind: Int,
  val target: Any,
) :
  CompleterResolver,
  DatabaseTask,
  ImageAvailableListener,
  TimestampConverter,
  MessageHandler,
  ReplyHandler {
  /**
   * Maps a time in microseconds to a frame index. It multiplies by timebase before dividing by one
   * million, so integer truncation happens once at the end, then clamps the result into 0 through
   * frameCount - 1. Example: timebase 30 and timeUs 2,510,000 give 75,300,000 / 1,000,000 = 75.
   * With frameCount 50 that is clamped to 49, and any negative time gives 0.
   */
  override fun frameIndexOf(timeUs: Long): Long {
    val timing = target as FrameTiming
    return MathUtils.clamp(
      timeUs * timing.timebase / 1000000,
      0,
      timing.frameCount - 1,
    )
  }

  /**
   * Commits content chosen by an input method through target as an InputConnectionTarget,
   * returning true only when ContentInserter.insert returns null. On API 25 and later, a
   * read-URI-permission flag makes it request the permission first and attach the content info's
   * parcelable to the extras. On older levels, or without the flag, the extras pass through
   * untouched.
   */
  fun commitContent(
    inputContentInfo: InputContentHolder,
    flags: Int,
    opts: Bundle?,
  ): Boolean {
    // Rebinds the parameter so the bundle can be swapped for a new or copied one below.
    var opts = opts
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      // The permission branch runs only when the grant bit is set in flags; other flag bits are
      // not examined here.
      if ((flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
        try {
          (inputContentInfo.contentInfo as InputContentInfo).requestPermission()
        } catch (e: Exception) {
          Log.w(
            "InputConnectionCompat",
            "Can't insert content from IME; requestPermission() failed",
            e,
          )
          // A failed permission request aborts before any clip is built, so nothing is inserted
          // and the caller sees false.
          return false
        }

        val extras = (inputContentInfo.contentInfo as InputContentInfo)
            .toParcelable() as Parcelable
        // A null bundle is replaced by an empty one, and a non-null bundle is copied, so putting
        // the extra below does not add an entry to the caller's bundle.
        if (opts == null) {
          opts = Bundle()
        } else {
          opts = Bundle(opts)
        }

        // The content info travels as a parcelable under this fixed key, and a receiver must read
        // it with the same string.
        opts.putParcelable(
          "androidx.core.view.extra.INPUT_CONTENT_INFO",
          extras,
        )
      }
    }

    // Reached on every API level. The clip carries the content's description and a single item
    // holding its content URI.
    val contentUri = inputContentInfo.contentInfo as InputContentInfo
    val clipData = ClipData(
      contentUri.description,
      ClipData.Item(contentUri.contentUri),
    )
    // Both builders get the same clip, the same source (the input method), link URI and extras.
    // Only the class differs by API level.
    val builder: ContentBuilder =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ClipBuilder31(clipData, ContentInfo.SOURCE_INPUT_METHOD)
      } else {
        val clip = ClipBuilder()
        clip.clip = clipData
        clip.source = ContentInfo.SOURCE_INPUT_METHOD
        clip
      }
    // Link URI and extras are set after construction on either builder. Extras stay null when no
    // bundle was passed and the permission branch did not run.
    builder.setLinkUri(contentUri.linkUri)
    builder.setExtras(opts)
    // Any non-null value from insert counts as failure and yields false.
    return ContentInserter.insert(
      target as InputConnectionTarget,
      builder.build(),
    ) == null
  }

  /**
   * Kind 7 counts the frame on the session and hands the reader over. Every other kind pulls the
   * newest image for the analyzer, and turns a missing image or an IllegalStateException into a
   * capture error for the current pipeline.
   */
  override fun onImageAvailable(reader: ImageReaderProxy) {
    when (kind) {
      7 -> {
        val session = target as Session
        // The counter is bumped under session.lock, while process runs after the lock has been
        // released.
        synchronized(session.lock) { session.count++ }
        session.process(reader)
      }

      else -> {
        val analyzer = target as ImageAnalyzer
        try {
          // acquireLatestImage returns null when no image is ready; the else branch below reports
          // that case instead of calling onImage.
          val proxy = reader.acquireLatestImage()
          if (proxy != null) {
            analyzer.onImage(proxy)
          } else {
            // With no pipeline there is no request id to attach, so the missing frame is dropped
            // without any error being posted.
            val pipeline = analyzer.pipeline
            if (pipeline != null) {
              val requestId = pipeline.id
              val captureError = CaptureException(
                "Failed to acquire latest image",
                null,
                2,
              )
              analyzer.postError(
                CaptureError(
                  requestId,
                  captureError,
                ),
              )
            }
          }
        } catch (e: IllegalStateException) {
          // Same report as the null case, but the thrown exception is kept as the cause. Exception
          // types other than IllegalStateException propagate out of this method.
          val pipeline = analyzer.pipeline
          if (pipeline != null) {
            val captureError = CaptureException(
              "Failed to acquire latest image",
              e,
              2,
            )
            analyzer.postError(
              CaptureError(
                pipeline.id,
                captureError,
              ),
            )
          }
        }
      }
    }
  }

  /**
   * Kind 1 reads dropped-event counts. Kind 2 purges expired events and returns the deleted row
   * count. Kind 3 clears the dropped-event table and stamps the upload time. Any other kind
   * schedules each transport context returned by a store query. Each of the first three branches
   * marks its transaction successful only after all its statements ran, and endTransaction in
   * finally closes the transaction on both the normal and the exception path.
   */
  override fun runDatabaseTask(): Any? =
    when (kind) {
      1 -> {
        val store = target as EventStore
        // A fresh accumulator that the CursorReader below works on, starting with no window, no
        // totals and an empty entry list.
        val counts = LogCounts().apply {
          window = null
          entries = ArrayList()
          totals = null
          namespace = ""
        }
        // Empty map handed to the reader together with counts.
        val arguments = HashMap<String?, List<String>?>()
        val dbh = store.openDatabase()
        dbh.beginTransaction()
        try {
          val reader = CursorReader(store, arguments, counts, 2)
          val sql = "SELECT log_source, reason, " +
            "events_dropped_count FROM log_event_dropped"
          // EventStore.query walks the cursor with the reader and returns its result, which is
          // cast here to LogEventStats; a different result type fails this cast inside the
          // transaction.
          val logEventStats = EventStore.query(
            dbh.rawQuery(sql, arrayOf<String>()),
            reader,
          ) as LogEventStats
          // This branch only reads, but the transaction is still marked successful before the
          // stats are returned as the branch's value.
          dbh.setTransactionSuccessful()
          logEventStats
        } finally {
          dbh.endTransaction()
        }
      }

      2 -> {
        val store = target as EventStore
        // Events older than this cutoff are expired. Example: now = 100,000,000 ms and maxAgeMs =
        // 86,400,000 give a cutoff of 13,600,000, so only rows with timestamp_ms below 13,600,000
        // are counted and deleted.
        val cutoffMs = store.clock.now() - store.policy.maxAgeMs
        val db = store.openDatabase()
        db.beginTransaction()
        try {
          // The same argument array binds the cutoff for both the count query and the delete, so
          // both statements use one boundary inside one transaction.
          val selectionArgs = arrayOf(cutoffMs.toString())
          val cursor = db.rawQuery(
            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
            selectionArgs,
          )
          try {
            while (cursor.moveToNext()) {
              val count = cursor.getInt(0)
              val transportName = cursor.getString(1)
              // Each transport's count of expiring events is recorded as dropped for being too old
              // before the rows themselves are removed.
              store.recordDropped(
                count,
                EventReason.MESSAGE_TOO_OLD,
                transportName,
              )
            }
          } finally {
            // The cursor is closed in its own finally, so it is released even if recordDropped
            // throws, and always before the delete runs.
            cursor.close()
          }
          val deletedRows = db.delete(
            "events",
            "timestamp_ms < ?",
            selectionArgs,
          )
          db.setTransactionSuccessful()
          // The number of deleted rows is the branch's result.
          deletedRows
        } finally {
          db.endTransaction()
        }
      }

      3 -> {
        // The uploader only supplies the store; all of this branch's work goes to that store's
        // database.
        val store = (target as ClientMetricsUploader).store as EventStore
        val dbh = store.openDatabase()
        dbh.beginTransaction()
        try {
          // Clearing the dropped-event counts and recording the upload time run inside one
          // transaction, with the delete first.
          val statement = dbh.compileStatement(
            "DELETE FROM log_event_dropped",
          )
          statement.execute()
          // The current clock value is written into the statement text, and the UPDATE has no
          // WHERE clause, so every row of global_log_event_state receives the same timestamp.
          val dbSaveMetadataStatement = dbh.compileStatement(
            "UPDATE global_log_event_state SET " +
              "last_metrics_upload_ms=${store.clock.now()}",
          )
          dbSaveMetadataStatement.execute()
          dbh.setTransactionSuccessful()
        } finally {
          dbh.endTransaction()
        }
        null
      }

      else -> {
        val state = target as WorkInitializer
        // The result of inTransaction is cast to an iterable of transport contexts, and each one
        // is passed to the sink's schedule with the same fixed arguments.
        for (event in (state.store as EventStore).inTransaction(TransportQuery(11)) as Iterable<TransportContext>) {
          state.sink.schedule(event, 1, false)
        }
        null
      }
    }

  /**
   * Stores or forwards the given completer according to kind and returns a text label for the
   * operation. Kind 0 keeps it on a listener, kind 6 completes it after camera shutdown, kind 11
   * parks it on the repository, and other kinds pass it to a task run on the main executor.
   */
  override fun attachCompleter(completer: Completer): Any? =
    when (kind) {
      0 -> {
        val listener = target as RequestCompleteListener
        // The completer is kept on the listener, and the returned label embeds the listener's
        // toString.
        listener.completer = completer
        "RequestCompleteListener[$listener]"
      }

      6 -> {
        val state = target as CameraShutdownState
        // The pipeline is flushed before the repository lock is taken.
        state.pipeline.flush()
        // From here to the end of the synchronized block, repository state is read and changed
        // only under repository.lock.
        val repository = state.repository
        val releaseFuture: Listenable =
          synchronized(repository.lock) {
            // With no cameras left, the future of an earlier shutdown is returned if one is
            // stored, otherwise an already finished future. A repeated shutdown therefore waits on
            // a shutdown that is still in progress.
            if (repository.entries.isEmpty()) {
              repository.future ?: ImmediateFuture.NONE
            } else {
              // Only the first shutdown that finds cameras creates the future and stores it in
              // repository.future. Kind 11 hands that future's completer to the repository. Later calls reuse
              // the stored future.
              val future = repository.future
                ?: Futures.create(CameraPigeonDispatcher(11, repository))
                  .also { repository.future = it }
              // Every camera joins pending before any release starts. Each release future then
              // gets a listener built from the repository and that camera.
              repository.pending.addAll(repository.entries.values)
              for (camera in repository.entries.values) {
                val cameraFuture = camera.release()
                cameraFuture.addListener(
                  TaskRunnable(repository, 17, camera),
                  ThreadPools.directExecutor(),
                )
              }
              // Entries are cleared while the lock is still held, so a concurrent or later
              // shutdown sees an empty map and takes the branch above.
              repository.entries.clear()
              future
            }
          }
        // Once the release future finishes, a runnable on state.executor receives the completer
        // passed into this call.
        releaseFuture.addListener(
          TaskRunnable(state, 3, completer),
          state.executor,
        )
        "CameraX shutdownInternal"
      }

      11 -> {
        val registry = target as CameraRepository
        // Uses the same repository.lock that kind 6 holds while it changes entries and future.
        synchronized(registry.lock) { registry.completer = completer }
        "CameraRepository-deinit"
      }

      else -> {
        val request = target as FetchRequest
        // The completer goes to a task posted to the main executor. The label records the request
        // and the uptime in milliseconds at the moment of attachment.
        ThreadPools.mainExecutor().execute(TaskRunnable(request, 20, completer))
        "${request} [fetch@${SystemClock.uptimeMillis()}]"
      }
    }

  /**
   * Each branch reads an identifier from message[0], builds one object, registers it in the
   * instance manager under that identifier and replies once. Kind 15 builds a CameraCallback, kind
   * 25 a Range from two more elements, and any other kind a Size from width and height. The
   * message casts happen before the try, so a message of the wrong shape throws out of this method
   * with no reply; only failures inside the try become error replies.
   */
  override fun onMessage(
    message: Any?,
    reply: ReplyCallback,
  ) {
    when (kind) {
      15 -> {
        val camera = target as CameraApi
        // The identifier arrives as a Long at index 0, and further elements, if any, are ignored.
        val value = (message as List<Any?>)[0] as Long
        var opVar: List<Any?>
        try {
          camera.registrar.instanceManager.register(
            CameraCallback(camera),
            value,
          )
          opVar = ResultWrapper.success(null)
        } catch (exception: Throwable) {
          // A PigeonError keeps its own code, message and details. Any other Throwable is
          // described by its simple class name, its toString and a text combining its cause and
          // stack trace.
          opVar = if (exception is PigeonError) {
            ListFactory.of(
              exception.code,
              exception.message,
              exception.details,
            )
          } else {
            val descMsg = ErrorFormatter.describe(
              "Cause: ",
              exception.cause,
              ", Stacktrace: ",
              Log.getStackTraceString(exception),
            )
            ListFactory.of(
              exception.javaClass.simpleName,
              exception.toString(),
              descMsg,
            )
          }
        }

        // Exactly one reply is sent: either the success wrapper or the three-element error list.
        reply.reply(opVar)
      }

      25 -> {
        val camera = target as CameraApi
        val args = message as List<Any?>
        val value = args[0] as Long
        // Bounds arrive as Long and are narrowed with toInt, which keeps the low 32 bits, so
        // 4,294,967,297 becomes 1.
        val lower = args[1] as Long
        val upper = args[2] as Long
        var settingsVar: List<Any?>
        try {
          // Range's constructor rejects a lower bound greater than the upper one with
          // IllegalArgumentException, which is caught below and sent back as an error reply named
          // after that class.
          camera.registrar.instanceManager.register(
            Range(lower.toInt(), upper.toInt()),
            value,
          )
          settingsVar = ResultWrapper.success(null)
        } catch (exception: Throwable) {
          settingsVar = if (exception is PigeonError) {
            ListFactory.of(
              exception.code,
              exception.message,
              exception.details,
            )
          } else {
            val descMsg = ErrorFormatter.describe(
              "Cause: ",
              exception.cause,
              ", Stacktrace: ",
              Log.getStackTraceString(exception),
            )
            ListFactory.of(
              exception.javaClass.simpleName,
              exception.toString(),
              descMsg,
            )
          }
        }

        reply.reply(settingsVar)
      }

      else -> {
        // Default branch: same registration and reply shape as above, but target must be a SizeApi
        // and the registered object is a Size.
        val sizeApi = target as SizeApi
        val args = message as List<Any?>
        val value = args[0] as Long
        val width = args[1] as Long
        val height = args[2] as Long
        var send: List<Any?>
        try {
          // Width and height are narrowed to Int in the same way as the range bounds above.
          sizeApi.registrar.instanceManager.register(
            Size(width.toInt(), height.toInt()),
            value,
          )
          send = ResultWrapper.success(null)
        } catch (exception: Throwable) {
          send = if (exception is PigeonError) {
            ListFactory.of(
              exception.code,
              exception.message,
              exception.details,
            )
          } else {
            val descMsg = ErrorFormatter.describe(
              "Cause: ",
              exception.cause,
              ", Stacktrace: ",
              Log.getStackTraceString(exception),
            )
            ListFactory.of(
              exception.javaClass.simpleName,
              exception.toString(),
              descMsg,
            )
          }
        }

        // Sends the single reply, holding either the success wrapper or the error list.
        reply.reply(send)
      }
    }
  }

  /**
   * Handles the response to an outgoing channel call. Kind 10 unpacks a handled flag for key
   * events. Every other kind reads a list with more than one element as the code, message and
   * details of a failure, and treats a non-list reply as a broken channel. A list of one element
   * or an empty list produces no report.
   */
  override fun handleReply(message: Any?) {
    when (kind) {
      10 -> {
        // Defaults to false, which is what onHandled receives when the message is null or the JSON
        // cannot be read.
        var json = false
        if (message != null) {
          try {
            // getBoolean throws JSONException when the key is missing or not a boolean, so those
            // cases also leave the flag false after logging.
            json = (message as JSONObject).getBoolean("handled")
          } catch (exception: JSONException) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: $exception")
          }
        }

        ((target as KeyEventOwner).handler as KeyEventHandler).onHandled(json)
      }
      // Reply to removing a strong reference on the remote side. Both failure paths report a
      // PigeonError and log the identifier that could not be released.
      14 -> {
        val logMessage = message is List<*>
        val name = (target as InstanceRef).identifier
        if (logMessage) {
          val channel = message as List<*>
          // Element 2 is read as nullable details, while elements 0 and 1 must be Strings or the
          // cast throws.
          if (channel.size > 1) {
            ErrorReporter.report(
              PigeonError(channel[0] as String, channel[1] as String, channel[2] as String?),
            )
            Log.e(
              "PigeonProxyApiRegistrar",
              "Failed to remove Dart strong reference with identifier: $name",
            )
          }
        } else {
          // A reply that is not a list, including null, means the channel itself could not be
          // reached.
          ErrorReporter.report(
            PigeonError(
              "channel-error",
              "Unable to establish connection on channel: " +
                "'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager." +
                "removeStrongReference'.",
              "",
            ),
          )
          Log.e(
            "PigeonProxyApiRegistrar",
            "Failed to remove Dart strong reference with identifier: $name",
          )
        }
      }

      // Kinds 16 through 27 and the default branch share one pattern for the reply to creating an
      // instance of a named class. An error list goes to reportFailure with that class name, and a
      // non-list goes to reportChannelError with a channel name built from the same class name.
      16 -> {
        val logMessage = message is List<*>
        // Kinds 16, 17, 18, 22, 24 and the default read the identifier from a ClassApi target;
        // kinds 19, 20, 21, 23, 26 and 27 read it from an InfoApi.
        val name = (target as ClassApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "AspectRatioStrategy",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "AspectRatioStrategy.pigeon_newInstance'.",
            "",
            "AspectRatioStrategy",
            name,
          )
        }
      }

      // Reply to creating a Camera instance. A target of the wrong type fails the ClassApi cast
      // before the reply is examined.
      17 -> {
        val logMessage = message is List<*>
        val name = (target as ClassApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "Camera",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "Camera.pigeon_newInstance'.",
            "",
            "Camera",
            name,
          )
        }
      }

      // Reply to creating a Camera2CameraControl instance, handled like kind 16 but with its own
      // class label.
      18 -> {
        val logMessage = message is List<*>
        val name = (target as ClassApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "Camera2CameraControl",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "Camera2CameraControl.pigeon_newInstance'.",
            "",
            "Camera2CameraControl",
            name,
          )
        }
      }

      // First branch whose target is an InfoApi; the class label passed on is Camera2CameraInfo.
      19 -> {
        val logMessage = message is List<*>
        val name = (target as InfoApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "Camera2CameraInfo",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "Camera2CameraInfo.pigeon_newInstance'.",
            "",
            "Camera2CameraInfo",
            name,
          )
        }
      }

      // As in the sibling branches, a one-element or empty list produces no report here.
      20 -> {
        val logMessage = message is List<*>
        val name = (target as InfoApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "CameraCharacteristics",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "CameraCharacteristics.pigeon_newInstance'.",
            "",
            "CameraCharacteristics",
            name,
          )
        }
      }

      // The class label and the channel name must stay in step; both spell
      // CameraCharacteristicsKey here.
      21 -> {
        val logMessage = message is List<*>
        val name = (target as InfoApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "CameraCharacteristicsKey",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "CameraCharacteristicsKey.pigeon_newInstance'.",
            "",
            "CameraCharacteristicsKey",
            name,
          )
        }
      }

      22 -> {
        val logMessage = message is List<*>
        val name = (target as ClassApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "CameraControl",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "CameraControl.pigeon_newInstance'.",
            "",
            "CameraControl",
            name,
          )
        }
      }

      // Error details at index 2 may be null, while the code and message at indexes 0 and 1 are
      // cast to String.
      23 -> {
        val logMessage = message is List<*>
        val name = (target as InfoApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "CameraInfo",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "CameraInfo.pigeon_newInstance'.",
            "",
            "CameraInfo",
            name,
          )
        }
      }

      24 -> {
        val logMessage = message is List<*>
        val name = (target as ClassApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "CameraIntegerRange",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "CameraIntegerRange.pigeon_newInstance'.",
            "",
            "CameraIntegerRange",
            name,
          )
        }
      }

      // This branch reports only on the reply to creating a CameraPermissionsError instance.
      26 -> {
        val logMessage = message is List<*>
        val name = (target as InfoApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "CameraPermissionsError",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "CameraPermissionsError.pigeon_newInstance'.",
            "",
            "CameraPermissionsError",
            name,
          )
        }
      }

      27 -> {
        val logMessage = message is List<*>
        val name = (target as InfoApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "CameraSelector",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "CameraSelector.pigeon_newInstance'.",
            "",
            "CameraSelector",
            name,
          )
        }
      }

      else -> {
        // Any kind not matched above, including unexpected values, is handled as a CameraSize
        // reply and casts target to ClassApi.
        val logMessage = message is List<*>
        val name = (target as ClassApi).identifier
        if (logMessage) {
          val logMessageString = message as List<*>
          if (logMessageString.size > 1) {
            ErrorFormatter.reportFailure(
              PigeonError(logMessageString[0] as String, logMessageString[1] as String, logMessageString[2] as String?),
              "CameraSize",
              name,
            )
          }
        } else {
          ErrorFormatter.reportChannelError(
            "channel-error",
            "Unable to establish connection on channel: " +
              "'dev.flutter.pigeon.camera_android_camerax." +
              "CameraSize.pigeon_newInstance'.",
            "",
            "CameraSize",
            name,
          )
        }
      }
    }
  }
}
