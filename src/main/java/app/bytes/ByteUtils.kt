/*
 * Little-endian 16-bit helpers and hex text: shortToBytes writes the low two bytes of an int,
 * readSignedShort reads two bytes back as a signed value using the 65536 entry of byteShifts, and
 * toHexString renders bytes as uppercase hex pairs.
 */
package app.bytes

import java.util.Arrays
import java.util.Locale

object ByteUtils {
    /**
     * Keys 1 to 3 map to 256, 65536 and 16777216; readSignedShort uses key 2.
     */
    @JvmField
    val byteShifts: HashMap<Int, Int> = kotlin.collections.hashMapOf(Pair(1, Math.pow(256.0, 1.0).toInt()), Pair(2, Math.pow(256.0, 2.0).toInt()), Pair(3, Math.pow(256.0, 3.0).toInt()), Pair(4, Math.pow(256.0, 4.0).toInt()))

    @JvmStatic
    fun shortToBytes(i: Int): ByteArray {
        val b: Byte = (i and 255).toByte()
        // Low byte first: 0x1234 yields [0x34, 0x12].
        return kotlin.byteArrayOf(b, ((i shr 8) and 255).toByte())
    }

    // Reads a little-endian signed 16-bit value at offset i.
    @JvmStatic
    fun readSignedShort(i: Int, bArr: ByteArray?): Int {
        // Returns 0 for a null array or when fewer than two bytes remain at the offset.
        if (bArr == null || i + 2 > bArr.size) {
            return 0
        }
        // The sign comes from the high byte at offset i + 1.
        val z = bArr[i + 1] >= 0
        var i2 = 0
        for (i3 in 0..1) {
            i2 += (bArr[i3 + i].toInt() and 255) shl (i3 * 8)
        }
        if (z) {
            return i2
        }
        val integer: Int? = ByteUtils.byteShifts.get(2)
        // Example: bytes FE FF sum to 65534, giving -(65536 - 65534) = -2.
        return -(integer!! - i2)
    }

    @JvmStatic
    fun toHexString(byteArray: ByteArray?): String {
        if (byteArray == null) {
            return ""
        }
        if (byteArray.size == 0) {
            return ""
        }
        var str: String = ""
        val length: Int = byteArray.size

        for (i: Int in 0..(length - 1)) {
            val b: Byte = byteArray.get(i)
            // A negative byte still formats as two hex digits, so -1 becomes ff and then FF after
            // uppercasing.
            val format: String = String.format("%02x", *Arrays.copyOf<Any>(kotlin.arrayOf<Any>(b), 1))
            val str4: String = format.uppercase(Locale.getDefault())
            str = str + str4
        }
        return str
    }
}
