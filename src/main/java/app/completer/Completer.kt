package app.completer

/** Settles the future made with it: b(value) completes it, c(error) fails it. */
typealias Completer = futures.Completer
