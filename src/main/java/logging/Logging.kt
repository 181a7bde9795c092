package logging

import log.Logger2

/** A [Logger2] line at [level] (an android.util.Log priority). */
fun log(level: Int, msg: String, tag: String? = null) = Logger2.log(level, msg, tag)

/** A [Logger2] debug line. */
fun logger(text: String, tag: String? = null) = Logger2.log(text, tag)
