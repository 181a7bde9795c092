package pair

import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import selsaria.session.SelsariaSession

/**
 * One pairing of a device: its session, the device info and the screen's callback.
 */
class DevicePairManager(val deviceInfo: MqttDeviceInfoBean?) {

    var session: SelsariaSession? = null

    var pairCallback: PairCallback? = null

    fun logTag(): String = "SelsariaDevicePair ${deviceInfo?.deviceId ?: deviceInfo?.deviceSn}"

    /** Ends the pairing: the device is no longer marked as pairing and nothing more is reported. */
    fun release(reason: String) {
        android.util.Log.d(logTag(), "release:: $reason")
        pairCallback = null
        session = null
        PairStatusManager.setPairing(deviceInfo?.deviceId, false, true)
    }

    fun interface PairCallback {
        fun onError(errorCode: Int)
    }
}
