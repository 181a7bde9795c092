package pool

/** A pool of reusable instances. */
interface Pool {
    /** An instance from the pool, or null when it is empty. */
    fun acquire(): Any?

    /** Puts [instance] back; false when the pool is full and the instance is dropped. */
    fun release(instance: Any): Boolean
}
