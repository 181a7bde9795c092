package app.bytes

/**
 * Lookup table of the 16-bit CRC the device protocol uses (polynomial 0x1021, most significant
 * bit first, as in CRC-16/XMODEM): entry n is the CRC of the single byte n.
 */
object CrcTable {
    @JvmField
    val table: IntArray = IntArray(256) { n ->
        var crc = n shl 8
        repeat(8) {
            crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
        }
        crc and 0xFFFF
    }
}
