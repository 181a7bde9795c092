package errors

/** A playback failure described only by its message. */
class MessageException(message: String) : Exception(message)
