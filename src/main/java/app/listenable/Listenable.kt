package app.listenable

import java.util.concurrent.Executor

/** A future whose listeners run on their executors once it is done. */
interface Listenable {
  fun addListener(listener: Runnable, executor: Executor)
}
