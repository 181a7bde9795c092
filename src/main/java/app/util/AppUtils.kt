/*
 * Collects stateless static helpers in the companion of an abstract class: edge-effect pull
 * handling across Android API levels, HTTP cache keys and Vary parsing, vector path-data parsing,
 * SQLite foreign-key and index metadata reading, strict integer reading from an okio source,
 * coroutine launching and Lottie keyframe parsing. The helpers share no fields and work only on
 * their arguments, so they can be called in any order. Path parsing flows from parsePathData
 * through nextStart, which splits commands, and getFloats, which splits numbers, to
 * resizeFloatArray, which trims the result. Subclasses implement two abstract members that read
 * and write progress on an IndeterminateDrawable.
 */
package app.util

import android.database.Cursor
import android.os.Build
import android.view.View
import android.widget.EdgeEffect
import com.google.android.material.shape.MaterialShapeDrawable
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.HttpUrl
import okio.ByteString.Companion.encodeUtf8
import androidx.core.view.ViewCompat
import androidx.core.widget.EdgeEffectCompat
import keyframe.CacheRepository
import keyframe.ValueParser
import scale.ScaleUtils
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.LottieComposition
import animatable.KeyframeSet
import animatable.BooleanKeyframeSet
import com.airbnb.lottie.parser.GradientColorParser
import frames.KeyframePair
import com.airbnb.lottie.model.content.GradientColor
import schema.ForeignKeyInfo
import schema.IndexInfo
import db.DatabaseConnection
import okio.BufferedSource
import com.google.android.material.progressindicator.IndeterminateDrawable
import path.PathDataNode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.SortedSet
import java.util.TreeSet

abstract class AppUtils {
    companion object {
        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // The distance API exists only from Android S onward; older edge effects report 0, so
            // callers treat them as never stretched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectCompat.getDistance(edgeEffect)
            }
            return 0F
        }

        @JvmStatic
        fun pullEdgeDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // Before S, the pull is applied with the older onPull and the full deltaDistance is
            // reported as consumed, because the older API gives no partial amount back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement)
            }
            EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun hashUrl(url: HttpUrl): String {
            // The key is the lowercase hex MD5 of the full URL text, always 32 characters, so any
            // change to the query or fragment gives a different key.
            return url.toString().encodeUtf8().md5().hex()
        }

        @JvmStatic
        fun parseVaryFields(headers: Headers): Set<String> {
            // The set stays null until a Vary header is seen, so responses without one allocate
            // nothing and return the shared empty set.
            var varyFields: SortedSet<String>? = null

            val headerCount = headers.size

            for (i in 0 until headerCount) {
                val headName = headers.name(i)
                if ("Vary".equals(headName, ignoreCase = true)) {
                    val headValue = headers.value(i)
                    // CASE_INSENSITIVE_ORDER merges names that differ only in case, so "Vary:
                    // Accept-Encoding, accept-encoding" yields one entry. Several Vary headers add
                    // to the same set.
                    varyFields = varyFields ?: TreeSet(String.CASE_INSENSITIVE_ORDER)
                    // Each comma-separated token is trimmed; an empty token, as in a trailing
                    // comma, is stored as an empty string.
                    for (t in headValue.split(',')) {
                        varyFields.add(t.trim())
                    }
                }
            }

            return varyFields ?: emptySet()
        }

        /**
         * Builds an artificial stack frame that marks a coroutine boundary, taking the file name
         * and line number from the first frame of [partialException].
         */
        @JvmStatic
        fun createCoroutineStackFrame(functionName: String, partialException: Exception): StackTraceElement {
            // The file name and line number come from the first frame of partialException, so that
            // exception must have at least one frame.
            val partial = partialException.stackTrace[0]
            return StackTraceElement(
                "_COROUTINE.$functionName",
                "_",
                partial.fileName,
                partial.lineNumber
            )
        }

        /**
         * Checks that the range from 0 of size `count` falls
         * within the bounds of an array of size `length`.
         *
         * @throws IndexOutOfBoundsException if `count` or `length` is negative,
         * or if that range is not entirely within the bounds of an array of size `length`.
         */
        @JvmStatic
        @Throws(IndexOutOfBoundsException::class)
        fun checkRangeBounds(count: Int, length: Int) {
            // Infix or binds tighter than <, so this reads (count or length) < 0; the bitwise OR
            // is negative if either value has its sign bit set. For count=3 and length=5 nothing
            // is thrown; for count=-1, or for count=6 and length=5, it throws.
            if (count or length < 0 || count > length) {
                throw IndexOutOfBoundsException(
                    String.format("Range [%s, %<s + %s) out of bounds for length %s", 0, count, length)
                )
            }
        }

        /**
         * Constrains `value` to the range `lowerBound` to `upperBound`.
         */
        @JvmStatic
        fun clamp(value: Int, lowerBound: Int, upperBound: Int): Int {
            // No check is made that lowerBound <= upperBound; if they are reversed, the lower
            // bound wins for values below it.
            if (value < lowerBound) return lowerBound
            if (value > upperBound) return upperBound
            return value
        }

        /** Closes [it], ignoring any [IOException]. Does nothing if [it] is null.  */
        @JvmStatic
        fun closeQuietly(it: Cache?) {
            try {
                it?.close()
            } catch (rethrown: IOException) {
            }
        }

        /**
         * Resizes the specified float array, changing the length of the array. The content of the old array
         * will be preserved in the new one.
         *
         * @param old The current array.
         * @param newSize The new size of the array.
         * @return The new array. Its size will be as specified by the new size and its content the same up
         * to the minimum between the old array length and the new array length.
         */
        @JvmStatic
        fun resizeFloatArray(old: FloatArray, newSize: Int): FloatArray {
            if (newSize < 0) {
                throw IllegalArgumentException()
            }
            val oldLength: Int = old.size
            if (oldLength < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            // Copies min(newSize, oldLength) elements, so shrinking truncates and growing pads
            // with 0f.
            val copiedLength = if (newSize < oldLength) newSize else oldLength
            val array = FloatArray(newSize)
            System.arraycopy(old, 0, array, 0, copiedLength)
            return array
        }

        /**
         * Returns a copy of the given [PathDataNode] array.
         *
         * @param source The array which should be copied.
         * @return A copy of the given array.
         */
        @JvmStatic
        fun copyPathData(source: Array<PathDataNode>): Array<PathDataNode> {
            // Each node is copied through the PathDataNode copy constructor, so the new array
            // never shares node objects with the source.
            return Array(source.size) { PathDataNode(source[it]) }
        }

        @JvmStatic
        fun parsePathData(s: String): Array<PathDataNode> {
            // start marks the first character of the current command; end begins at 1 so the
            // search for the next command letter skips the letter at start.
            var start = 0
            var end = 1

            val list = ArrayList<PathDataNode>()
            while (end < s.length) {
                // end becomes the index of the next command letter, or s.length, so the substring
                // from start to end holds one command and its numbers.
                end = nextStart(s, end)
                val sub = s.substring(start, end).trim { it <= ' ' }
                if (sub.isNotEmpty()) {
                    val `val` =
                        if (sub.toCharArray().first() == 'z' || sub.toCharArray().first() == 'Z') {
                            FloatArray(0)
                        } else {
                            try {
                                getFloats(sub)
                            } catch (e: NumberFormatException) {
                                throw RuntimeException("error in parsing \"" + sub + "\"", e)
                            }
                        }
                    val node = PathDataNode(sub.toCharArray().first(), `val`)
                    list.add(node)
                }
                start = end
                // end moves past the letter just found so the next nextStart call does not return
                // the same index.
                end++
            }

            // Covers input whose last segment is a single character, which the loop above never
            // reaches when s has length 1, e.g. "z" alone yields one node with no numbers.
            if ((end - start) == 1 && start < s.length) {
                val node = PathDataNode((s[start]), FloatArray(0))
                list.add(node)
            }
            return list.toTypedArray()
        }

        private fun nextStart(s: String, index: Int): Int {
            var mutableIndex = index
            while (mutableIndex < s.length) {
                val c = s[mutableIndex]
                // The products are <= 0 only when c lies between 'A' and 'Z' or between 'a' and
                // 'z'. Letters e and E are excluded because they mark exponents inside numbers, as
                // in "1e-3".
                if ((((c - 'A') * (c - 'Z') <= 0) || ((c - 'a') * (c - 'z') <= 0)) && c != 'e' && c != 'E') {
                    return mutableIndex
                }
                mutableIndex += 1
            }
            return mutableIndex
        }

        /**
         * Parses the floats in the string.
         *
         * @param s the string containing a command and list of floats
         * @return array of floats
         */
        private fun getFloats(s: String): FloatArray {
            // s.length is an upper bound on how many numbers the string can hold, so no bounds
            // check is needed; the array is trimmed to count at the end.
            val results = FloatArray(s.length)
            var count = 0
            // Index 0 holds the command letter, so number parsing starts at 1.
            var startPosition = 1
            var endPosition: Int

            val totalLength: Int = s.length

            // The startPosition should always be the first character of the current number,
            // and the endPosition is the character after the current number.
            while (startPosition < totalLength) {
                // Look for ' ', ',', '.' or '-' from the start.
                endPosition = startPosition
                var endWithNegOrDot = false
                var secondDot = false
                var foundSeparator = false
                var isExponential = false
                while (endPosition < s.length) {
                    // Remembers whether the previous character was an exponent marker so that a
                    // following '-' stays part of the same number.
                    val isPrevExponential = isExponential
                    isExponential = false
                    when (s[endPosition]) {
                        ' ', ',' -> foundSeparator = true
                        '-' ->
                            // The negative sign following a 'e' or 'E' is not a separator.
                            if (endPosition != startPosition && !isPrevExponential) {
                                foundSeparator = true
                                endWithNegOrDot = true
                            }
                        '.' -> {
                            // A second '.' within one token starts a new number, so "M.5.5" parses
                            // as [0.5, 0.5].
                            if (!secondDot) {
                                secondDot = true
                            } else {
                                // This is another number starting at current index.
                                foundSeparator = true
                                endWithNegOrDot = true
                            }
                        }
                        'e', 'E' -> isExponential = true
                    }
                    if (foundSeparator) {
                        break
                    }
                    endPosition += 1
                }

                // Adjacent separators such as ", " produce an empty span, which is skipped instead
                // of being parsed.
                if (startPosition < endPosition) {
                    // Text that is not a valid float throws NumberFormatException, which
                    // parsePathData wraps with the offending segment.
                    results[count] = s.substring(startPosition, endPosition).toFloat()
                    count++
                }
                startPosition = if (endWithNegOrDot) {
                    // Keep the '-' or '.' sign with next number.
                    endPosition
                } else {
                    endPosition + 1
                }
            }
            return resizeFloatArray(results, count)
        }

        @JvmStatic
        fun hashLong(it: Long): Int {
            // Folds the high 32 bits into the low 32 by XOR, so longs that differ only in their
            // upper half still hash differently.
            return (it xor (it ushr 32)).toInt()
        }

        @JvmStatic
        fun typeToIndex(type: Int): Int {
            // Maps each power of two from 1 to 512 to its exponent, 0 to 9. Any other value,
            // including combined flags such as 3, throws.
            when (type) {
                1 -> return 0
                2 -> return 1
                4 -> return 2
                8 -> return 3
                16 -> return 4
                32 -> return 5
                64 -> return 6
                128 -> return 7
                256 -> return 8
                512 -> return 9
                else -> throw IllegalArgumentException(
                    "type needs to be >= FIRST and <= LAST," +
                            " type=$type"
                )
            }
        }

        @JvmStatic
        fun updateParentOffset(v: View, typeSpecFactory: MaterialShapeDrawable) {
            // The parent elevation is only tracked when the elevation overlay is enabled.
            if (typeSpecFactory.isElevationOverlayEnabled) {
                var offsetZ = 0f
                var p = v.parent
                // Sums the Z of every ancestor that is a View, stopping at the first non-View
                // parent such as the view root.
                while (p is View) {
                    offsetZ += ViewCompat.getZ((p))
                    p = p.parent
                }
                // The setter is only called when the value differs, so repeated calls with an
                // unchanged hierarchy do not update the drawable.
                if (typeSpecFactory.parentAbsoluteElevation != offsetZ) {
                    typeSpecFactory.parentAbsoluteElevation = offsetZ
                }
            }
        }

        /**
         * Reads all bytes from [source] and XORs them with the UTF-8 bytes of [keyString],
         * repeating the key, then decodes the result as UTF-8.
         */
        @JvmStatic
        fun readXorString(source: InputStream, keyString: String): String {
            val charset = StandardCharsets.UTF_8

            val key = keyString.toByteArray(charset)
            val cipherText = source.readBytes()
            for (i in cipherText.indices) {
                // Byte i is XORed with key byte i modulo the key length. An empty keyString gives
                // a zero-length key and the modulo throws.
                cipherText[i] = (cipherText[i].toInt() xor key[i % key.size].toInt()).toByte()
            }

            return String(cipherText, charset)
        }

        @JvmStatic
        fun readForeignKeys(cursor: Cursor): List<ForeignKeyInfo> {
          val idColumnIndex = cursor.getColumnIndex("id")
          val seqColumnIndex = cursor.getColumnIndex("seq")
          val fromColumnIndex = cursor.getColumnIndex("from")
          val toColumnIndex = cursor.getColumnIndex("to")

           // Rows are read from the cursor's current position until moveToNext fails, then sorted
           // by ForeignKeyInfo's natural order. The cursor is not closed here.
           return buildList<ForeignKeyInfo> {
              while (cursor.moveToNext()) {
                val id = cursor.getInt(idColumnIndex)
                val seq = cursor.getInt(seqColumnIndex)
                val table: String = cursor.getString(fromColumnIndex)
                val onDelete: String = cursor.getString(toColumnIndex)
                add(ForeignKeyInfo(table, id, seq, onDelete))
              }
            }.sorted()
        }

        @JvmStatic
        fun readIndexInfo(db: DatabaseConnection, name: String, unique: Boolean): IndexInfo? {
          val cursor = db.query("PRAGMA index_xinfo(`$name`)")
          return cursor.use {
            val seqnoColumnIndex = cursor.getColumnIndex("seqno")
            val cidColumnIndex = cursor.getColumnIndex("cid")
            val nameColumnIndex = cursor.getColumnIndex("name")
            val descColumnIndex = cursor.getColumnIndex("desc")

            // If any expected column is missing, the result is null instead of a partial
            // IndexInfo.
            if (seqnoColumnIndex == -1 ||
              cidColumnIndex == -1 ||
              nameColumnIndex == -1 ||
              descColumnIndex == -1
            ) return@use null

            // Keying both maps by seqno keeps names and orders sorted by position within the index
            // and aligned index for index, whatever order the rows arrive in.
            val columnNamesMap = sortedMapOf<Int, String>()
            val columnOrdersMap = sortedMapOf<Int, String>()

            while (cursor.moveToNext()) {
              // Rows with a negative cid are skipped, so only entries that name a table column
              // reach the lists.
              if (cursor.getInt(cidColumnIndex) < 0) continue
              val seqno = cursor.getInt(seqnoColumnIndex)
              val columnName: String = cursor.getString(nameColumnIndex)
              // Any positive desc value means descending order; 0 means ascending.
              val columnOrder = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
              columnNamesMap[seqno] = columnName
              columnOrdersMap[seqno] = columnOrder
            }

            val columnNames = columnNamesMap.values.toList()
            val columnOrders = columnOrdersMap.values.toList()
            IndexInfo(name, unique, columnNames, columnOrders)
          }
        }

        @JvmStatic
        fun readStrictInt(source: BufferedSource): Int {

            try {
                val result = source.readDecimalLong()
                // The rest of the line must be empty, so "42\n" gives 42 while "42x\n" fails with
                // the message expected an int but was "42x". okio throws EOFException here if the
                // source ends before a newline.
                val rest = source.readUtf8LineStrict(Long.MAX_VALUE)
                // Accepts only 0 through Int.MAX_VALUE, so the toInt below never overflows and
                // negative values are rejected.
                if (result < 0L || result > Int.MAX_VALUE || rest.isNotEmpty()) {
                    throw IOException("expected an int but was \"$result$rest\"")
                }
                return result.toInt()
            } catch (e: NumberFormatException) {
                // Malformed digits surface as IOException, so callers need to handle only one
                // exception type.
                throw IOException(e.message)
            }

        }


        /**
         * Finds the nearest parameterized generic superclass within a class hierarchy.
         *
         * @param clazz the class hierarchy.
         * @return The first parameterized generic superclass found walking up from [clazz], or null
         */
        @JvmStatic
        fun findParameterizedSuperclass(clazz: Class<*>?): ParameterizedType? {
            if (clazz == null) return null
            val genericSuperclass = clazz.genericSuperclass
            // Returns at the first level whose declared superclass carries type arguments.
            // Otherwise the search recurses upward and ends with null once superclass runs out.
            if (genericSuperclass != null && genericSuperclass is ParameterizedType) {
                return genericSuperclass
            }
            return findParameterizedSuperclass(clazz.superclass)
        }

        @JvmStatic
        fun launchDefault(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
            return scope.launch(Dispatchers.Default, block = block)
        }

        @JvmStatic
        fun launchMainImmediate(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
            // The immediate main dispatcher runs block without re-dispatching when the caller is
            // already on the main thread, so the first part may run before launch returns.
            return scope.launch(Dispatchers.Main.immediate, block = block)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseFloatKeyframes(parser: JsonReader, context: LottieComposition): KeyframeSet {
          return KeyframeSet(
            0,
            CacheRepository.loadValues(parser, context, 1f, ValueParser.FLOAT, false)
          )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseBooleanKeyframes(
          parser: JsonReader,
          context: LottieComposition,
          isDp: Boolean
        ): BooleanKeyframeSet {
          return BooleanKeyframeSet(
            CacheRepository.loadValues(
              parser, context, if (isDp) ScaleUtils.getDefaultScale() else 1f, ValueParser.BOOLEAN, false
            ),
            5
          )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseMultiKeyframes(
          parser: JsonReader,
          context: LottieComposition,
          type: Int
        ): KeyframeSet {
          val parser1 = GradientColorParser(type)
          val result: ArrayList<Any?> =
            CacheRepository.loadValues(parser, context, 1f, parser1, false)

          for (i in result.indices) {
            // Every loaded value is cast to KeyframePair; any other element type throws
            // ClassCastException.
            var keyframe = result[i] as KeyframePair<*>
            var startKeyframe = keyframe.start as GradientColor?
            var endKeyframe = keyframe.end as GradientColor?

            // ensure that both start and end have the same number of dimensions
            if (startKeyframe == null || endKeyframe == null) {
              continue
            }
            val startDims = startKeyframe.positions.size
            val endDims = endKeyframe.positions.size

            // Gradients with different stop counts get a shared set of stop positions. For start
            // [0, 0.5, 1] and end [0, 1], the merged sorted array is [0, 0, 0.5, 1, 1], which
            // dedupes to [0, 0.5, 1] with count 3.
            if (startDims != endDims) {
              val uniqueDims = FloatArray(startDims + endDims)
              System.arraycopy(startKeyframe.positions, 0, uniqueDims, 0, startDims)
              System.arraycopy(endKeyframe.positions, 0, uniqueDims, startDims, endDims)
              uniqueDims.sort()

              // NaN differs from every float, so the first sorted value is always kept.
              var last = Float.NaN
              var count = 0
              for (unique in uniqueDims) {
                if (unique != last) {
                  val dim = count++
                  last = unique
                  // Writing unique values back into the array being read is possible because the
                  // write index never passes the read index.
                  uniqueDims[dim] = unique
                }
              }
              val truncated = uniqueDims.copyOfRange(0, count)
              // Both keyframes get the same positions, so they have the same number of dimensions
              // before the pair is rebuilt.
              startKeyframe = startKeyframe.copyWithPositions(truncated)
              endKeyframe = endKeyframe.copyWithPositions(truncated)
              keyframe = KeyframePair(startKeyframe, endKeyframe)
            }
            result[i] = keyframe
          }
          return KeyframeSet(1, result)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseIntKeyframes(parser: JsonReader, context: LottieComposition): KeyframeSet {
          return KeyframeSet(
            2,
            CacheRepository.loadValues(
              parser,
              context,
              1f, ValueParser.INT, false
            )
          )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseColorKeyframes(parser: JsonReader, context: LottieComposition): KeyframeSet {
          return KeyframeSet(
            3,
            CacheRepository.loadValues(
              parser,
              context,
              ScaleUtils.getDefaultScale(), ValueParser.COLOR, true
            )
          )
        }
    }
    /**
     * Implemented by subclasses; none of the companion helpers call this or setProgress.
     */
    abstract fun getProgress(indeterminateDrawable: IndeterminateDrawable<*>): Float

    abstract fun setProgress(indeterminateDrawable: IndeterminateDrawable<*>, progress: Float)
}
