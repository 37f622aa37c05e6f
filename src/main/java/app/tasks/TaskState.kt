package app.tasks

import app.eventstore.EventStoreCleaner
import app.transport.LogEvent

/** Schedules an upload for each transport with events in [store], through [sink]. */
class TaskState(val store: EventStoreCleaner, val sink: EventSink)

/** Schedules the upload of a transport's events. */
fun interface EventSink {
  fun record(event: LogEvent, attempt: Int, force: Boolean)
}
