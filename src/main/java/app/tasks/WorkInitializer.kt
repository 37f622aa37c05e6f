/*
 * Pairs a pending event store with a scheduler whose schedule call takes a transport context, an
 * attempt number and a force flag.
 */
package app.tasks

import app.eventstore.PendingEventStore
import app.transport.TransportContext

/** Schedules an upload for each transport with events in [store], through [sink]. */
class WorkInitializer(val store: PendingEventStore, val sink: WorkScheduler)

/** Schedules the upload of a transport's events. */
fun interface WorkScheduler {
  fun schedule(event: TransportContext, attempt: Int, force: Boolean)
}
