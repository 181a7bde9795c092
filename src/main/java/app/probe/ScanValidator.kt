package app.probe

/**
 * Reads the fields of the 26-byte advertisement frame.
 */
object ScanValidator {

    /**
     * The ASCII text in bytes 1..[length] of [buffer] (byte 0 is the flag byte), cut at the first
     * zero byte; null when it is empty.
     */
    @JvmStatic
    fun readString(length: Int, buffer: ByteArray): String? {
        val end = minOf(length + 1, buffer.size)
        var stop = 1
        while (stop < end && buffer[stop].toInt() != 0) stop++
        if (stop == 1) return null
        return String(buffer, 1, stop - 1, Charsets.US_ASCII).trim().ifEmpty { null }
    }

    /** A state nibble other than 0 reports a fault of that part. */
    @JvmStatic
    fun isFault(state: Int): Boolean = state and 0xF != 0
}
