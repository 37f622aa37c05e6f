/*
 * Single-method interface that takes any result, null included.
 */
package callback

/** Receives the result of a repository call. */
fun interface ResultCallback {
    fun success(result: Any?)
}
