package textutil

/** Joins the string forms of its parts, with nothing between them. */
object TextJoiner {
    @JvmStatic
    fun join(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}
