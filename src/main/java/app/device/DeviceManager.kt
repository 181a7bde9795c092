package app.device

import java.io.InputStream
import java.nio.charset.Charset

/** Reads what a device or its configuration hands over as a stream. */
object DeviceManager {
    /** Reads [stream] to its end as text in [charset], UTF-8 when null, and closes it. */
    @JvmStatic
    fun readStream(stream: InputStream, charset: Charset?): String =
        stream.use { it.readBytes().toString(charset ?: Charsets.UTF_8) }
}
