/*
 * Finds which directory slot covers a byte position, by binary search over ascending directory
 * entries.
 */
@file:JvmName("c_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package okio


internal fun SegmentedByteString.a(pos: Int): Int {
  // Binary search for pos + 1 among the first segments.size entries of directory.
  val value = pos + 1
  var low = 0
  var high = segments.size - 1
  val s: Int
  while (true) {
    if (low > high) {
      s = -low - 1
      break
    }
    val mid = (low + high) ushr 1
    val midValue = directory[mid]
    if (midValue < value) {
      low = mid + 1
    } else if (midValue > value) {
      high = mid - 1
    } else {
      s = mid
      break
    }
  }
  // A miss returns the insertion point. For example, with directory starting 3, 7 and pos 4, no
  // entry equals 5, s is -2, and s.inv() gives 1.
  return when {
    s >= 0 -> s
    else -> s.inv()
  }
}
