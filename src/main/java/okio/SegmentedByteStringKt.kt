@file:JvmName("c_2")

package okio

import f8.y_2

fun y_2.a(pos: Int): Int {
  // Binary search for pos + 1 among the first o.size entries of p.
  val value = pos + 1
  var low = 0
  var high = o.size - 1
  val s: Int
  while (true) {
    if (low > high) {
      s = -low - 1
      break
    }
    val mid = (low + high) ushr 1
    val midValue = p[mid]
    if (midValue < value) {
      low = mid + 1
    } else if (midValue > value) {
      high = mid - 1
    } else {
      s = mid
      break
    }
  }
  // On a miss, inv() turns -low - 1 back into low, the first entry above pos + 1.
  return when {
    s >= 0 -> s
    else -> s.inv()
  }
}
