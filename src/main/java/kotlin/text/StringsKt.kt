/*
 * Thin wrappers that forward to Kotlin standard library text functions. Some bind a fixed
 * argument, such as a suffix, a delimiter character or case-insensitive matching. Others take the
 * string as the last plain parameter instead of as the receiver. They keep no state and do not
 * call each other, so they can be used in any order.
 */
package kotlin.text

import kotlin.random.Random

fun String.A(prefix: String): String = this.removePrefix(prefix)

/**
 * Removes the suffix only on an exact, case-sensitive match: "ApiClient" gives "Api", while
 * "Apiclient" is returned unchanged.
 */
fun String.B(): String = this.removeSuffix("Client")

fun C(count: Int, string: String): String = string.repeat(count)

fun String.D(oldChar: Char, newChar: Char): String = this.replace(oldChar, newChar)

fun String.E(oldValue: String, newValue: String): String = this.replace(oldValue, newValue)

fun String.F(vararg delimiters: Char): List<String> = this.split(*delimiters)

fun String.G(vararg delimiters: String): List<String> = this.split(*delimiters)

/**
 * Compares the prefix against the string from startIndex onward, ignoring case.
 */
fun H(startIndex: Int, string: String, prefix: String): Boolean = string.startsWith(prefix, startIndex, ignoreCase = true)

fun String.I(prefix: String): Boolean = this.startsWith(prefix, ignoreCase = true)

fun J(startIndex: Int, string: String, prefix: String): Boolean = string.startsWith(prefix, startIndex)

fun String.K(): Boolean = this.startsWith('-')

fun String.L(prefix: String): Boolean = this.startsWith(prefix)

fun String.M(): String = substringAfter('$')

fun String.N(delimiter: String): String = substringAfter(delimiter)

/**
 * Unlike P, this returns an empty result when there is no dot: "a.b.c" gives "c" in both, but for
 * "abc" P returns "abc".
 */
fun String.O(): String = substringAfterLast('.', "")

fun String.P(): String = this.substringAfterLast('.')

fun String.Q(): String = this.substringBefore('!')

fun String.R(): String = this.substringBefore("#")

fun String.S(): String = this.substringBeforeLast(".")

fun String.T(): CharSequence = this.trim()

fun String.U(): String = this.trimMargin()

/**
 * 将 CharArray 的一部分转换为 String。
 * 将索引 [startIndex] 到 7 的字符转换为 String。
 *
 * @param startIndex 子数组的起始索引。
 */
fun CharArray.m(
    startIndex: Int
): String {
    // The end index is fixed at 8, so the array must hold at least 8 chars and startIndex must not
    // exceed 8, or the call throws.
    return this.concatToString(startIndex, 8)
}

fun CharSequence.n(char: Char): Boolean = this.contains(char)

fun CharSequence.o(text: CharSequence): Boolean = this.contains(text)

/**
 * Drops the first char; an empty string stays empty instead of throwing.
 */
fun String.p(): String = this.drop(1)

fun String.q(char: Char): Boolean = this.endsWith(char)

fun String.r(string: String): Boolean = this.endsWith(string)

fun String.s(other: String): Boolean = this.equals(other, ignoreCase = true)

/**
 * 返回此字符序列中第一个出现的字符 [char] 的索引，如果不存在这样的字符，则返回 -1。
 *
 * @param char 要查找的字符。
 * @param startIndex 开始查找的索引。
 * @param mask 默认参数掩码；值为 2 的位置位时从索引 0 开始查找。
 */
fun CharSequence.t(
    char: Char,
    startIndex: Int,
    mask: Int
): Int {
    // For example, t('a', 5, 2) searches from index 0, and so does mask 3; mask 1 keeps index 5.
    return this.indexOf(char, if ((mask and 2) != 0) 0 else startIndex)
}

fun String.u(substring: String): Int = this.indexOf(substring)

// mask 中值为 2 的位置位时从最后一个索引开始向前查找
fun String.v(char: Char, startIndex: Int, mask: Int): Int {
    return this.lastIndexOf(char, if ((mask and 2) != 0) lastIndex else startIndex)
}

fun String.w(string: String): Int = this.lastIndexOf(string)

/**
 * Pads on the left to the given length: "7" with length 3 gives "007"; longer strings are returned
 * unchanged.
 */
fun x(length: Int, string: String): String = string.padStart(length, '0')

/**
 * 从 "23456789abcdefghjkmnpqrstvwxyz" 中随机获取一个字符
 */
fun Random.y(): Char = "23456789abcdefghjkmnpqrstvwxyz".random(this)

/**
 * Matches length chars of string from thisOffset against the start of "Infinity", ignoring case:
 * z(1, 3, "-inf") is true; out-of-range offsets give false.
 */
fun z(thisOffset: Int, length: Int, string: String): Boolean {
    return string.regionMatches(thisOffset, "Infinity", 0, length, ignoreCase = true)
}
