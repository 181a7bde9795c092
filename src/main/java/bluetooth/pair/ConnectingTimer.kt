/*
 * Runs a single 35-second countdown in the owning fragment's lifecycleScope and reports "timeout"
 * to timeoutCallback when it expires. Because it runs in that scope, the countdown is cancelled
 * together with the fragment's lifecycle.
 */
package bluetooth.pair

import androidx.lifecycle.lifecycleScope
import app.pairing.selsaria.BtConnectingClickHandler
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectingTimer(
    val owner: BtConnectingV2Fragment
) {
    var timeoutJob: Job? = null

    /** The running countdown (timeoutJob). */
    var job: Job?
        get() = timeoutJob
        set(value) { timeoutJob = value }
    var timeoutCallback: BtConnectingClickHandler? = null

    fun startTimeout() {
        // Cancelling first means repeated calls restart the 35 s countdown instead of stacking
        // several timers.
        timeoutJob?.cancel()
        timeoutJob = owner.lifecycleScope.launch {
            delay(35000)
            timeoutCallback?.invoke("timeout")
            // Cleared after firing, so a non-null job means a countdown is still pending.
            timeoutJob = null
        }
    }
}
