package app.mqtt

/**
 * Registers MQTT with [app.core.NetworkMonitor]: while one is registered, a change to Wi-Fi or
 * cellular reconnects MQTT. All instances are equal, so it is registered at most once.
 */
class NetworkCallbackListener {
    override fun equals(other: Any?): Boolean = other is NetworkCallbackListener

    override fun hashCode(): Int = NetworkCallbackListener::class.java.hashCode()
}
