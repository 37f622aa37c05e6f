package app.tasks

import app.eventstore.EventStoreOwner

/** The uploader of client metrics, which clears them in [store] once sent. */
class TaskEnvelope(val store: EventStoreOwner)
