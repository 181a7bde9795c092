/*
 * Holds small stateless helpers used across the app. They cover string builders that join
 * prefixes, values and suffixes, log writers that send the joined text to logcat, the file log or
 * ListUtils, and indexed reads on unsigned arrays. There are also helpers that put fresh lists
 * into maps, a hash step, and registration helpers for a security provider and protobuf field
 * descriptors. No member keeps state, so call order does not matter.
 */
package common.util

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ListUtils
import app.logging.FileLog
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import org.conscrypt.OpenSSLProvider

object CommonUtils {

    fun closeResource(closeable: AutoCloseable) {
        when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> {
                if (closeable !== ForkJoinPool.commonPool() && !closeable.isTerminated) {
                    closeable.shutdown()
                    var interrupted = false
                    var terminated = false
                    while (!terminated) {
                        try {
                            terminated = closeable.awaitTermination(1, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                interrupted = true
                                closeable.shutdownNow()
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Joins prefix, the thread's toString() text and suffix; concat gives the same string.
     */
    fun concatThread(prefix: String, thread: Thread, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(thread)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Each apply helper reads one element and returns fn's result; an index outside the array
     * throws.
     */
    fun applyUByte(bytes: UByteArray, index: Int, fn: (UByte) -> Any?): Any? {
        return fn(bytes[index])
    }

    fun applyUInt(arr: UIntArray, index: Int, fn: (UInt) -> Any?): Any? {
        return fn(arr[index])
    }

    fun applyULong(arr: ULongArray, index: Int, fn: (ULong) -> Any?): Any? {
        return fn(arr[index])
    }

    fun applyUShort(arr: UShortArray, index: Int, fn: (UShort) -> Any?): Any? {
        return fn(arr[index])
    }

    /**
     * The result is suffix followed by base, so appendInt(7, "id=") gives "id=7".
     */
    fun appendInt(base: Int, suffix: String): String {
        val sb = StringBuilder(suffix)
        sb.append(base)
        return sb.toString()
    }

    /**
     * Joins in the order b, a, d, c, e: newBuilderWithValues(1, "x", 2, "-", "]") holds "x1-2]".
     * The builder is returned so callers can keep appending.
     */
    fun newBuilderWithValues(a: Int, b: String, c: Int, d: String, e: String): StringBuilder {
        val sb = StringBuilder(b)
        sb.append(a)
        sb.append(d)
        sb.append(c)
        sb.append(e)
        return sb
    }

    fun newBuilderFrom(value: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(value)
        return sb
    }

    fun appendExceptionLabel(rv: RecyclerView, builder: StringBuilder): String {
        // RecyclerView's own label (package-private there): the view, its adapter, layout and context.
        builder.append(" ").append(rv.toString()).append(", adapter:").append(rv.adapter)
            .append(", layout:").append(rv.layoutManager).append(", context:").append(rv.context)
        // Returns all of the builder's text, including anything it held before the call; the
        // builder itself is changed too.
        return builder.toString()
    }

    fun appendLong(prefix: String, value: Long): String {
        val sb = StringBuilder(prefix)
        sb.append(value)
        return sb.toString()
    }

    fun appendFragment(prefix: String, fragment: Fragment, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(fragment)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Always stores a new empty list under key, replacing any list already there, and returns it.
     * getOrCreateList does the same on a LinkedHashMap, where an existing key keeps its insertion
     * position.
     */
    fun <K, V> getOrCreateMapList(map: MutableMap<K, MutableList<V>>, key: K): ArrayList<V> {
        val list = ArrayList<V>()
        map[key] = list
        return list
    }

    fun concatStrings(a: String, b: String): String = a + b

    fun concatThreeStrings(a: String, b: String, c: String): String = a + b + c

    /**
     * Logs prefix then code at debug level, so logDebug(3, "count=", "Sync") logs "count=3" under
     * "Sync".
     */
    fun logDebug(code: Int, prefix: String, tag: String) {
        val sb = StringBuilder(prefix)
        sb.append(code)
        Log.d(tag, sb.toString())
    }

    fun concat(prefix: String, thread: Thread, suffix: String): String = prefix + thread + suffix

    /** Writes prefix, the thread and suffix as one line of the log file. */
    fun logToFile(prefix: String, thread: Thread, suffix: String) = logThread(prefix, thread, suffix)

    fun logMessage(prefix: String, thread: Thread, suffix: String) = logThread(prefix, thread, suffix)

    /**
     * Sends the text to FileLog.logInfo, not to logcat.
     */
    fun logThread(prefix: String, thread: Thread, suffix: String) {
        val sb = StringBuilder(prefix)
        sb.append(thread)
        sb.append(suffix)
        FileLog.logInfo(sb.toString())
    }

    /**
     * The name builder is appended to, never cleared, so a reused builder carries earlier text
     * into each value mapped to alias.
     */
    fun putProviderEntry(name: StringBuilder, classPrefix: String, algoName: String, provider: OpenSSLProvider, alias: String) {
        name.append(classPrefix)
        name.append(algoName)
        provider.put(alias, name.toString())
    }

    fun <T> iteratorChecked(iterable: Iterable<T>, label: String, transform: (T) -> T, arg2: String): Iterator<T> =
        iterable.iterator()

    /**
     * The Int is read as unsigned and the sum wraps modulo 2^32: addUInt(5u, -1) adds 4294967295u
     * and gives 4u.
     */
    fun addUInt(a: UInt, b: Int): UInt = a + b.toUInt()

    fun newBuilderFromTwo(a: String, b: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(a)
        sb.append(b)
        return sb
    }

    fun newBuilderFromThree(a: String, b: String, c: String): StringBuilder {
        val sb = StringBuilder(a)
        sb.append(b)
        sb.append(c)
        return sb
    }

    @JvmStatic
    fun newBuilderFromFive(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        val sb = StringBuilder(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
        sb.append(e)
        return sb
    }

    /**
     * A Boolean hashes to 1231 for true and 1237 for false, so combineHash(0, 31, true) is 38161;
     * larger results wrap on Int overflow.
     */
    @JvmStatic
    fun combineHash(base: Int, prime: Int, value: Boolean): Int = (base + value.hashCode()) * prime

    fun appendBoth(sb: StringBuilder, a: String, b: String): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    /**
     * Order is separator1, prefix, separator2, value, separator3: buildLabel(2, "[", 5, "/", "]")
     * gives "[2/5]".
     */
    fun buildLabel(prefix: Int, separator1: String, value: Int, separator2: String, separator3: String): String {
        val sb = StringBuilder(separator1)
        sb.append(prefix)
        sb.append(separator2)
        sb.append(value)
        sb.append(separator3)
        return sb.toString()
    }

    /**
     * Uses the range's last value even when the range is empty: 0..9 with 1 gives 10, and 5..4
     * with 1 gives 5.
     */
    fun rangeEndPlus(range: IntRange, amount: Int): Int = range.last + amount

    fun <K, V> getOrCreateList(map: LinkedHashMap<K, ArrayList<V>>, key: K): ArrayList<V> {
        val list = ArrayList<V>()
        map[key] = list
        return list
    }

    /**
     * Attaches an AtProtobuf property holding the tag number to the descriptor being built, then
     * builds it.
     */
    fun withTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
    }

    /**
     * Builds the same text as logDebug, header followed by level, but passes it to ListUtils.log.
     */
    fun logMessage(level: Int, header: String, tag: String) {
        val sb = StringBuilder(header)
        sb.append(level)
        ListUtils.log(tag, sb.toString())
    }
}
