package handlers

/** Turns one value into another (for example a metric into the bytes that are sent). */
interface Handler2 {
    fun apply(t: Any?): Any
}
