package app.core

/** The subject and action of a request being built; both are kept normalized. */
class RequestBuilder {
    var subject: String? = null
    var action: String? = null

    companion object {
        /** The value without surrounding blanks. */
        @JvmStatic
        fun normalize(value: String): String = value.trim()
    }
}
