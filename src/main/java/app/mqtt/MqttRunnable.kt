package app.mqtt

/**
 * Runs an MQTT connection step on the main thread; kind 0 connects with the given reason.
 */
class MqttRunnable(private val reason: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> MqttConnectionManager.connect(reason)
        }
    }
}
