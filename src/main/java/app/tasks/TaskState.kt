package app.tasks

import app.eventstore.EventStoreCleaner
import app.transport.TransportContext

/** Schedules an upload for each transport with events in [store], through [sink]. */
class TaskState(val store: EventStoreCleaner, val sink: EventSink)

/** Schedules the upload of a transport's events. */
fun interface EventSink {
  fun record(event: TransportContext, attempt: Int, force: Boolean)
}
