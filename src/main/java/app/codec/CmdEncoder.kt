package app.codec

/**
 * Turns a device command's JSON text into the bytes sent over Bluetooth: its UTF-8 encoding.
 * A null or empty command gives null, and the caller then sends nothing.
 */
object CmdEncoder {
    fun encode(json: String?): ByteArray? {
        if (json.isNullOrEmpty()) return null
        return json.toByteArray(Charsets.UTF_8)
    }
}

/** This command's bytes, as CmdEncoder.encode gives them. */
fun String?.toCmdBytes(): ByteArray? = CmdEncoder.encode(this)
