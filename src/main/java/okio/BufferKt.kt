@file:JvmName("a_2")

package okio

import f8.h_2
import f8.r_2
import f8.w_2

@JvmField
val a: ByteArray = "0123456789abcdef".toByteArray()

/**
 * Matches buffer bytes against the trie in options.e. Returns the value of the longest option
 * matched, or -1 if none matched. With selectTruncated set, returns -2 when the data ends first.
 */
fun h_2.b(options: r_2, selectTruncated: Boolean): Int {
  // An empty buffer can still be a truncated prefix of an option.
  val head = c ?: return if (selectTruncated) -2 else -1

  var segment: w_2? = head
  var segmentPos = head.b
  var segmentLimit = head.c
  var bytes = head.a
  val trie = options.e

  var offset = -1
  var index = 0
  top@ while (true) {
    val expectByte = trie[index++]
    val nextStep = trie[index++]
    // -1 means no option ends here; otherwise this becomes the fallback result.
    if (nextStep != -1) offset = nextStep

    if (segment == null) {
      // The buffer ran out exactly where a scan ended.
      break
    }

    val result: Int
    if (expectByte < 0) {
      // Scan node: every byte has to match in order.
      val scanStop = -expectByte + index

      while (true) {
        val nextByte = bytes[segmentPos++].toInt() and 0xff
        if (nextByte != trie[index++]) {
          return offset
        }
        val scanComplete = index == scanStop

        if (segmentPos == segmentLimit) {
          segment = segment!!.f!!
          segmentPos = segment.b
          segmentLimit = segment.c
          bytes = segment.a
          // Segments form a ring, so coming back to head means the data is used up.
          if (segment === head) {
            if (!scanComplete) break@top // The buffer ran out before the scan completed.
            segment = null
          }
        }

        if (scanComplete) {
          result = trie[index]
          break
        }
      }
    } else {
      // Select node: take the branch whose byte matches.
      val selectChoiceCount = expectByte
      val nextByte = bytes[segmentPos++].toInt() and 0xff
      val scanStop = index + selectChoiceCount

      while (true) {
        if (index == scanStop) {
          // No branch matched; return the previous match, or -1.
          return offset
        }

        if (nextByte == trie[index]) {
          result = trie[index + selectChoiceCount]
          if (segmentPos == segmentLimit) {
            segment = segment!!.f!!
            segmentPos = segment.b
            segmentLimit = segment.c
            bytes = segment.a
            if (segment === head) {
              segment = null
            }
          }
          break
        }

        index++
      }
    }

    if (result >= 0) return result
    // A negative result is the negated trie index of the next node.
    index = -result
  }

  if (selectTruncated) {
    return -2
  }

  return offset
}

fun h_2.a(newline: Long): String {
  return when {
    // newline > 0 keeps h from being called with -1.
    newline > 0L && h(newline - 1) == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      t(newline - 1, Charsets.UTF_8).also {
        skip(2L)
      }
    }
    else -> {
      // Read everything until '\n', then skip the '\n'.
      t(newline, Charsets.UTF_8).also {
        skip(1L)
      }
    }
  }
}
