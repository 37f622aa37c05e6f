package app.transport

/** The transport that stored events are uploaded through. */
data class TransportContext(val transportName: String)
