package app.stream

/** An item of a stream that may have a cached entry under its key. */
interface StreamItem {
    /** The item's entry, or null when it has none yet. */
    fun findEntry(): Any?

    fun key(): Any
}
