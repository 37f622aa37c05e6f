package app.headers

/** An immutable header list: names and values alternately, in the order they were added. */
class HttpHeaders(val namesAndValues: Array<String>)
