package app.completer

/** Keeps or hands on the completer, which settles the future later; returns a label of the work. */
typealias CompleterResolver = util.FutureAdapter.Resolver
