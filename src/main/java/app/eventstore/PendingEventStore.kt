package app.eventstore

/** An event store seen as the keeper of events waiting for upload. */
interface PendingEventStore
