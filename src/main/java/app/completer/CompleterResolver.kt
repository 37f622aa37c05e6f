package app.completer

fun interface CompleterResolver {
  /** Keeps or hands on [completer], which settles the future later; returns a label of the work. */
  fun attachCompleter(completer: Completer): Any?
}
