package app.dispatch

/** The content an input method commits; [target] is its InputContentInfo. */
class InputContentHolder(val target: Any)
