/*
 * Tracks one pending probe toast in a four-slot array and drops it when its cook ends or the probe
 * rests. setPendingToast publishes the notification info and fills the slots, dismissStaleToast
 * compares later probe status against them, and clearing empties the slots and hides the toast on
 * the top activity. probeKeys and getCurrentIds return the array itself, so writes through them
 * change this state.
 */
package app.mqtt2

import app.core.ActivityTracker
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.dorvitec.constants.UserNotifyInfo
import livedata.setLiveValue
import log.Logger2
import app.norribex.NorriBexManager

object ProbeAlertManager {
    // [0] cook uuid, [1] probe sn, [2] toast info, [3] device id
    val cachedValues: Array<String> by lazy { Array(4) { "" } }

    fun clearToastState() {
        cachedValues[0] = ""
        cachedValues[1] = ""
        cachedValues[2] = ""
        cachedValues[3] = ""
        // The slots are emptied even when no activity is tracked; only hiding the toast is
        // skipped.
        val activity = ActivityTracker.activities.lastOrNull() as Activity? ?: return
        NorriBexManager.instance.hideToast(activity)
    }

    /** The slots as [0] cook uuid, [1] probe sn, [2] toast info, [3] device id. */
    fun probeKeys(): Array<String> = cachedValues

    fun getCurrentIds(): Array<String> = cachedValues

    fun clearToast() = clearToastState()

    /** Drops the pending toast, as when its device's data is replaced. */
    fun clearCache() = clearToastState()

    fun dismissStaleToast(probeSn: String, cookUuid: String, probeStatus: String?) {
        // Only the probe whose toast is cached is checked. With cached uuid "a", an empty new uuid
        // means the cook stopped and clears the toast, and uuid "a" with status "ready" or
        // "resting" clears it too; uuid "b" with "ready" keeps it.
        if (cachedValues[1] == probeSn) {
            val uuid = cachedValues[0]
            Logger2.d("onProbeStatusChanged ${cachedValues[1]} has no cookingUuid dismiss!", "WT_stick_toast")
            val stopCooking = uuid.isNotEmpty() && cookUuid.isEmpty()
            val statusChanged = uuid == cookUuid && (probeStatus == "resting" || probeStatus == "ready")
            if (stopCooking || statusChanged) {
                clearToastState()
            }
        }
    }

    fun setPendingToast(notifyInfo: UserNotifyInfo, probeSn: String, cookUuid: String, toastInfo: String, deviceId: String) {
        (MqttDeviceManager.probeLazy.value as MutableLiveData<UserNotifyInfo>).setLiveValue(notifyInfo)
        cachedValues[0] = cookUuid
        cachedValues[1] = probeSn
        cachedValues[2] = toastInfo
        cachedValues[3] = deviceId
    }
}
