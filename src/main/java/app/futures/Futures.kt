package app.futures

import app.completer.Completer
import app.completer.CompleterResolver
import m0.k

object Futures {
  /**
   * Makes a future and hands its completer to [resolver]; the label the resolver returns is kept
   * on the completer. A resolver that throws fails the future.
   */
  @JvmStatic
  fun create(resolver: CompleterResolver): k {
    val future = k()
    val completer = Completer()
    completer.d = future
    try {
      completer.a = resolver.attachCompleter(completer)
    } catch (e: Exception) {
      future.completeExceptionally(e)
    }
    return future
  }
}
