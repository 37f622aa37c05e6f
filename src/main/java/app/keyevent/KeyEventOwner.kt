package app.keyevent

/** The key-event channel: [handler] is told how the framework answered. */
class KeyEventOwner(val handler: Any)
