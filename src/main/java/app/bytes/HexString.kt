package app.bytes

/** The bytes as two lowercase hex digits each, e.g. [0xAA, 0x01] gives "aa01"; null gives "null". */
fun ByteArray?.toHexString(): String {
    if (this == null) return "null"
    val sb = StringBuilder(size * 2)
    for (b in this) {
        val v = b.toInt() and 0xFF
        sb.append(Character.forDigit(v shr 4, 16)).append(Character.forDigit(v and 0x0F, 16))
    }
    return sb.toString()
}
