package app.eventstore

/** An event store seen as the keeper of client metrics (dropped-event counts). */
interface ClientMetricsStore
