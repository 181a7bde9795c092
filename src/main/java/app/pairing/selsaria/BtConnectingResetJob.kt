/*
 * Does the same completion as the finish job, but first suspends for 1200 ms, so cancelling the
 * coroutine during that wait skips both the progress update and the log.
 */
package app.pairing.selsaria

import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import kotlinx.coroutines.delay

class BtConnectingResetJob(
    val fragment: BtConnectingV2Fragment,
) {

    suspend fun run() {
        delay(1200L)
        BtConnectingV2Fragment.defaultConfig.let {
            fragment.animateProgress(100)
            fragment.postLog(null, null, null, true)
        }
    }
}
