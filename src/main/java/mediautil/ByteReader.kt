/*
 * Every read checks its bounds with require first, so a read past the end throws
 * IllegalArgumentException and leaves position unmoved; a read that succeeds moves position by
 * exactly the bytes it took.
 */
package mediautil

import java.nio.charset.Charset

/** Reads big-endian values from a byte array, moving a position forward past what it reads. */
class ByteReader(val data: ByteArray) {

    var position = 0

    fun skip(count: Int) {
        require(count >= 0 && position + count <= data.size) { "skip $count at $position of ${data.size}" }
        position += count
    }

    fun readInt(): Int {
        require(position + 4 <= data.size) { "readInt at $position of ${data.size}" }
        var value = 0
        // Each byte is masked to 0..255 and shifted in, big-endian: the bytes 01 02 03 04 give
        // 0x01020304, and the mask keeps a byte like 0xFF from sign-extending over the bits
        // already read.
        for (i in 0 until 4) value = (value shl 8) or (data[position++].toInt() and 0xFF)
        return value
    }

    fun readLong(): Long {
        require(position + 8 <= data.size) { "readLong at $position of ${data.size}" }
        var value = 0L
        for (i in 0 until 8) value = (value shl 8) or (data[position++].toLong() and 0xFF)
        return value
    }

    fun readString(length: Int, charset: Charset): String {
        require(length >= 0 && position + length <= data.size) { "readString $length at $position of ${data.size}" }
        val text = String(data, position, length, charset)
        position += length
        return text
    }

    /** Copies the next [length] bytes into [target] from its index [offset]. */
    fun readBytes(offset: Int, length: Int, target: ByteArray) {
        // The room in target is not checked here; arraycopy throws if it is too small, before
        // position moves.
        require(length >= 0 && position + length <= data.size) { "readBytes $length at $position of ${data.size}" }
        System.arraycopy(data, position, target, offset, length)
        position += length
    }
}
