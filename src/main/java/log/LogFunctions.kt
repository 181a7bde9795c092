package log

/** A [Logger2] debug line under [tag]. */
fun logDebug(msg: String, tag: String? = null) = Logger2.d(msg, tag)
