package tracks

/**
 * A resource that is freed through its [handle]: releasing the resource releases the handle.
 */
class Resource(val handle: Handle) {

    /** What frees the resource. */
    fun interface Handle {
        fun release()
    }
}
