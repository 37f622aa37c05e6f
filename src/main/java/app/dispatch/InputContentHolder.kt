package app.dispatch

/** The content an input method commits; [contentInfo] is its InputContentInfo. */
class InputContentHolder(val contentInfo: Any)
