/*
 * Converts between hex digits and their values: the table gives the lowercase digit for 0 to 15,
 * and decodeDigit accepts either case, so 'B' and 'b' both give 11.
 */
package okio

/**
 * 十六进制数字：小写字符表与单个字符的解码
 */
object HexUtils {
    @JvmField
    val HEX_DIGIT_CHARS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /** '0'-'9'、'a'-'f'、'A'-'F' 的值；其他字符抛出 IllegalArgumentException */
    @JvmStatic
    fun decodeDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
