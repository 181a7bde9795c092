package app.stream

import java.io.InputStream

object StreamUtils {
    /** Reads and drops what is left of [input], then closes it. */
    fun consume(input: InputStream) {
        input.use {
            val buffer = ByteArray(8192)
            while (it.read(buffer) >= 0) {
                // discarded
            }
        }
    }
}
