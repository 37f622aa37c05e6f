/*
 * of copies its arguments, nulls included, into a new list.
 */
package app.collections

object ListFactory {
  @JvmStatic
  fun of(vararg items: Any?): List<Any?> = items.toList()
}
