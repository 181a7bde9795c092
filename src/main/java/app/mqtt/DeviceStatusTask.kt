package app.mqtt

import app.mqtt2.MqttDeviceManager

/**
 * Runs on the MQTT work handler. Kind 1 re-checks the connection of the device, which puts it
 * offline when neither Bluetooth nor MQTT reaches it any more.
 */
class DeviceStatusTask(private val deviceId: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> MqttDeviceManager.syncLock.onConnectChanged(deviceId)
            else -> MqttDeviceManager.syncLock.getDeviceOnline(deviceId)
        }
    }
}
