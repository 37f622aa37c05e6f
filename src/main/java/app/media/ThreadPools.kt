/*
 * Executors that run tasks inline or on the main thread; the main one posts each task through a
 * new Handler, so tasks run later and never inline.
 */
package app.media

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object ThreadPools {
  /** Runs each task at once on the calling thread. */
  @JvmStatic
  fun directExecutor(): Executor = Executor { it.run() }

  /** Runs each task on the main thread. */
  @JvmStatic
  fun mainExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
