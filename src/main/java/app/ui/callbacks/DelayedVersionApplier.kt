package app.ui.callbacks

import app.mqtt.MqttConnectionManager
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import kotlinx.coroutines.delay

// Passes the current MQTT connection state to the fragment after a short delay
class DelayedVersionApplier(private val fragment: DorvitecWebViewExFragment) {
    suspend fun run() {
        delay(20)
        // Throws if connectStateLive has no value yet after the 20 ms delay.
        val current = MqttConnectionManager.connectStateLive.value!!
        // The fragment receives the state once, with true as the second argument.
        fragment.notifyMqttConnectionChanged(current, true)
    }
}
