package app.bt.process

import app.connection.ConnectionManager

/**
 * Tracks the pairing screens that are open (by class name) and the pairing session they share.
 */
object BtProcessManager {

    val fragmentSet: MutableSet<String> = HashSet()

    /** Set once the session is registered in [CallbackRegistry]. */
    var connected: Boolean = false

    /** The shared session; null when no pairing screen is open. */
    var callback: ConnectionManager?
        get() = ConnectionManager.instance
        set(value) {
            ConnectionManager.instance = value
        }
}
