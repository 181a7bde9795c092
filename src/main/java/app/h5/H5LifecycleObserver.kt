/*
 * Ties an H5 fragment's lifecycle to the MQTT push registry and an idle timer. onStart registers
 * the fragment as an unmuted listener and queues a refresh on the MQTT work thread. onStop arms a
 * three-minute delayed task, which onStart and onDestroy cancel. onDestroy also unregisters the
 * fragment. All three callbacks do nothing for DeviceNameChangeV2Fragment.
 */
package app.h5

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core2.AppContext
import app.mqtt2.MqttDeviceManager
import app.ui.callbacks.TaskDispatchRunnable
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import com.dorvitec.ui.module.devices.DevicesH5SubFragment
import com.dorvitec.ui.module.pair_device_wt.connect.DeviceNameChangeV2Fragment
import log.Logger2
import kotlin.jvm.internal.Ref

/**
 * H5 Fragment 生命周期观察者。
 * 在 MqttMessageCache 中登记/移除 Fragment，并在 onStop 后延时执行任务。
 */
class H5LifecycleObserver(
    val fragment: DevicesH5RealFragment,
) : DefaultLifecycleObserver {

    var attached = false
    /**
     * Computed once at construction, so later toolbar changes on the fragment do not affect it; it
     * is only logged and passed to the refresh task.
     */
    val isHomeH5 = !fragment.isNeedHideToolbar && fragment !is DevicesH5SubFragment

    // onStop 后延时执行，onStart/onDestroy 时取消
    val idleRunnable = TaskDispatchRunnable(this, 11)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (fragment is DeviceNameChangeV2Fragment) {
            return
        }
        Logger2.log(
            "onDestroy :: isHomeH5 = ${isHomeH5}",
            "DorvitecWebViewFragment"
        )
        AppContext.getHandler().removeCallbacks(idleRunnable)

        val messageCache = MqttMessageCache.messageCache
        synchronized(MqttMessageCache.fragmentListeners) {
            MqttMessageCache.fragmentListeners.remove(fragment)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (fragment is DeviceNameChangeV2Fragment) {
            return
        }
        Logger2.log(
            "onStart :: isHomeH5 = ${isHomeH5}",
            "DorvitecWebViewFragment"
        )

        val messageCache = MqttMessageCache.messageCache
        val fragment = fragment
        val isHomeH5 = isHomeH5

        // Records whether the fragment was already registered before this start, read under the
        // same lock as the put, and hands that to the refresh task.
        val bool = Ref.BooleanRef()
        synchronized(MqttMessageCache.fragmentListeners) {
            bool.element = MqttMessageCache.fragmentListeners.containsKey(fragment)
            MqttMessageCache.fragmentListeners.put(fragment, false)
        }
        MqttDeviceManager.getWorkHandler().post(
            RefreshMessagesTask(fragment, isHomeH5, bool)
        )
        AppContext.getHandler().removeCallbacks(idleRunnable)
    }

    override fun onStop(owner: LifecycleOwner) {
        if (fragment is DeviceNameChangeV2Fragment) {
            return
        }
        Logger2.log(
            "onStop :: isHomeH5 = ${isHomeH5}",
            "DorvitecWebViewFragment"
        )

        // Removing first leaves at most one pending idle task, so repeated stops restart the
        // countdown instead of stacking runs.
        AppContext.getHandler().removeCallbacks(idleRunnable)
        AppContext.getHandler().postDelayed(idleRunnable, 180_000L) // 3 min
    }
}
