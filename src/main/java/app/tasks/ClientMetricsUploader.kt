package app.tasks

import app.eventstore.ClientMetricsStore

/** The uploader of client metrics, which clears them in [store] once sent. */
class ClientMetricsUploader(val store: ClientMetricsStore)
