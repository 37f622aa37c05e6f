/*
 * Clamps a long into a range: clamp(15, 0, 10) gives 10, and clamp(-3, 0, 10) gives 0.
 */
package app.util

import kotlin.math.max
import kotlin.math.min

object MathUtils {
  /** [value] limited to [min]..[max]; [min] wins when [max] is below it. */
  @JvmStatic
  fun clamp(value: Long, min: Long, max: Long): Long = max(min, min(value, max))
}
