/*
 * A factory that builds a completer-backed future by passing the caller's resolver to
 * FutureAdapter.create.
 */
package app.futures

import app.completer.CompleterResolver
import m0.CompleterFuture
import util.FutureAdapter

object Futures {
  /**
   * Makes a future and hands its completer to [resolver]; the label the resolver returns is kept
   * on the completer. A resolver that throws fails the future.
   */
  @JvmStatic
  fun create(resolver: CompleterResolver): CompleterFuture = FutureAdapter.create(resolver)
}
