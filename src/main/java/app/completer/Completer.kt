package app.completer

/** Settles the future made with it: set(value) completes it, setException(error) fails it. */
typealias Completer = futures.Completer
