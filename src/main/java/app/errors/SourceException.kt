package app.errors

import java.io.IOException

/** A failure of a streaming session, handed to the client that plays from it. */
open class SourceException : IOException {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
