package app.dispatch2

/**
 * One protected-media session as its message handler and its posted tasks see it: the pending
 * setup and key requests, the session's id and offline key, its state, and who hears of it.
 */
interface TaskListener {
    var provisionRequest: Any?
    var keyRequest: Any?
    var state: Int
    val sessionId: ByteArray
    var offlineKey: ByteArray?
    val setupQueue: SetupQueue
    val drm: Drm
    val eventListeners: EventListeners

    fun isActive(): Boolean
    fun prepare(): Boolean
    fun refresh(allowRetry: Boolean)
    fun onFailure(error: Exception, fromResponse: Boolean)
    fun checkState()
    fun onResult(value: Any?)

    /** The sessions waiting for the device setup, and the one whose setup request is out. */
    interface SetupQueue {
        var current: TaskListener?
        val waiting: MutableSet<TaskListener>
        fun onSetupFailed(error: Exception, fromResponse: Boolean)
    }

    /** Applies the server's replies to the device. */
    interface Drm {
        fun applySetupResponse(response: ByteArray)
        fun applyResponse(sessionId: ByteArray, response: ByteArray): ByteArray?
    }

    /** Who hears of the session's events; [elements] is read under [lock]. */
    interface EventListeners {
        val lock: Any
        val elements: Iterable<Entry>
    }
}
