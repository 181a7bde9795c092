package app.playback

import java.io.IOException

/** Malformed data (such as a protocol message) that could not be parsed. */
class ParseFailure(message: String?, cause: Throwable?) : IOException(message, cause) {
    companion object {
        @JvmStatic
        fun create(message: String?, cause: Throwable?): ParseFailure = ParseFailure(message, cause)
    }
}
