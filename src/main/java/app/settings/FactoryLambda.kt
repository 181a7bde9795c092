package app.settings

import androidx.lifecycle.MutableLiveData
import app.core.ActivityTracker
import app.holder.ValueHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Makes the app's lazily created singletons, by kind: 8 the app's common background scope, 9 the
 * activity the in-app banner shows on (the top one), 18 the MQTT device list, 19 the pending device
 * commands, 20 the probe alerts, 21 the device status, 22 the device cache map, 23 the notification
 * sound player.
 */
class FactoryLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        8 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
        9 -> ActivityTracker.activities.lastOrNull()
        18, 20, 21 -> MutableLiveData<Any?>()
        19 -> ValueHolder()
        22 -> HashMap<Any?, Any?>()
        23 -> app.core.NotifySoundPlayer()
        else -> throw IllegalArgumentException("FactoryLambda kind $kind")
    }
}
