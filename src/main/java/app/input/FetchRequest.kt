package app.input

/** An observable asked for its current value. */
class FetchRequest : B0.LiveDataObservable()
