/*
 * The future is already done, so addListener stores nothing and runs the listener through the
 * given executor right away. NONE holds null.
 */
package app.concurrent

import app.listenable.Listenable
import java.util.concurrent.Executor

/** A future that is already done: each listener is run at once on its executor. */
class ImmediateFuture(val value: Any?) : Listenable {
  override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)

  companion object {
    @JvmField
    val NONE = ImmediateFuture(null)
  }
}
