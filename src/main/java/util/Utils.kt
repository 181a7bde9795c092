/*
 * Small stateless helpers: string building through StringBuilder, hash mixing, a linear mapping,
 * filling maps and a region list, a reflective property lookup, and messages sent to Logger2 or
 * FileLog. Each function works only on its arguments and the loggers, so calls can come in any
 * order. The file-level suppression lets this file reference declarations outside its normal
 * visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util

import log.Logger2
import app.logging.FileLog
import java.util.ArrayList
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1
import kotlin.sequences.Sequence
import kotlinx.coroutines.flow.noImpl
import org.conscrypt.OpenSSLProvider

object Utils {
    /** The main thread's handler: the work posted here registers LiveData observers, which needs the main thread. */
    fun getWorkHandler(): android.os.Handler = app.core2.AppContext.getHandler()

    /** 将字符串追加输出 */
    fun appendAll(
        sb: StringBuilder, a1: String, a2: String, a3: String, a4: String,
    ) {
        sb.append(a1).append(a2).append(a3).append(a4)
    }

    @JvmStatic
    fun combineHash(value: Int, mod: Int, base: Int): Int {
        // Int.hashCode returns the value itself, so combineHash(5, 2, 31) is (5 + 2) * 31 = 217;
        // large inputs wrap around on overflow.
        return (value.hashCode() + mod) * base
    }

    /**
     * Offsets value by start, scales by fraction, then adds result: lerp(3f, 1f, 0.5f, 10f) = 2 *
     * 0.5 + 10 = 11.
     */
    fun lerp(
        value: Float,
        start: Float,
        fraction: Float,
        result: Float,
    ): Float = (value - start) * fraction + result

    @JvmStatic
    fun hashAndMultiply(owner: Int, mod: Int, mediaViewType: String): Int {
        // Same mixing as combineHash but seeded with the string's hash, so equal inputs always
        // give equal results.
        return (mediaViewType.hashCode() + owner) * mod
    }

    fun checkedLength(
        text: CharSequence, prefix: String, predicate: Function1<Char, Any?>, suffix: String,
    ): Int {
        return text.length
    }

    fun createRegion(
        id: String,
        endpoint: String,
        regions: ArrayList<com.amazonaws.regions.Region>,
    ): com.amazonaws.regions.Region {
        return com.amazonaws.regions.Region(id, endpoint).also { regions.add(it) }
    }

    fun castError(iterator: Iterator<*>): ClassCastException {
        val x = iterator.next()
        x!!::class.java
        return ClassCastException()
    }

    /**
     * For a String, an index outside its range throws before listener is called.
     */
    fun mapChar(text: CharSequence, index: Int, listener: Function1<Char, Any?>): Any? {
        return listener(text[index])
    }

    fun concatWithInt(value: Int, tag: String, suffix: String): String {
        return StringBuilder(tag).append(value).append(suffix).toString()
    }

    /**
     * The suffix goes between the two numbers: concatInts("x=", 1, 2, ",") gives "x=1,2".
     */
    fun concatInts(tag: String, a: Int, b: Int, suffix: String): String {
        return StringBuilder(tag).append(a).append(suffix).append(b).toString()
    }

    fun concat2(a: String, b: String?): String {
        return StringBuilder(a).append(b).toString()
    }

    fun concat3(a: String, b: String, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    fun concat4(a: String, b: String, c: String, d: String): String {
        return StringBuilder(a).append(b).append(c).append(d).toString()
    }

    fun concat5(a: String, b: String, c: String, d: String, e: String): String {
        return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    }

    /**
     * Unlike the concat helpers, this appends into the caller's builder, so sb keeps the added
     * text.
     */
    fun appendIntAndString(sb: StringBuilder, value: Int, suffix: String): String {
        return sb.append(value).append(suffix).toString()
    }

    fun appendLongAndString(sb: StringBuilder, value: Long, suffix: String): String {
        return sb.append(value).append(suffix).toString()
    }

    fun prependTo(sb: StringBuilder, prefix: String): String {
        // Builds a fresh builder, so sb is left unchanged: prefix "a" with sb holding "bc" gives
        // "abc".
        return StringBuilder(prefix).append(sb as Any).toString()
    }

    fun newStringBuilder(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    fun putPairs(
        map: OpenSSLProvider,
        key1: String, value1: String,
        key2: String, value2: String,
    ): StringBuilder {
        map.put(key1, value1)
        map.put(key2, value2)
        return StringBuilder()
    }

    fun iteratorOf(
        sequence: Sequence<Char>, prefix: String, transform: Function1<Char, Any?>, postfix: String,
    ): Iterator<*> {
        return sequence.iterator()
    }

    fun unsupported(): Nothing {
        noImpl()
    }

    fun property1(clazz: Class<*>, name: String, signature: String, modifiers: Int): KProperty1<*, *> {
        return Reflection.property1(
            PropertyReference1Impl(clazz, name, signature, modifiers)
        )
    }

    fun putIntPairs(value: Int, map: java.util.HashMap<String, Int>, key0: String, value2: Int, key2: String) {
        // Existing entries for key0 or key2 are overwritten; if key0 equals key2, only value2
        // remains.
        map.put(key0, value)
        map.put(key2, value2)
    }

    fun requireNull(value: Any?) {
        // Any non-null value fails with ClassCastException; null passes silently.
        if (value != null) throw ClassCastException()
    }

    fun sendMessage(prefix: String, suffix: String, tag: String) {
        val msg = StringBuilder(prefix).append(suffix).toString()
        Logger2.log(msg, tag)
    }

    fun reportError(a: String, b: String, t: Thread, c: String) {
        // The thread is turned into text through its toString, so its name and other details sit
        // between b and c in the logged message.
        val msg = a + b + t + c
        FileLog.logInfo(msg)
    }
}
