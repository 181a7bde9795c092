/*
 * Finishes the pairing screen right away by moving progress to 100 and posting a final log entry
 * with only the last flag set.
 */
package app.pairing.selsaria

import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment

class BtConnectingFinishJob(
    val fragment: BtConnectingV2Fragment,
) {

    fun run() {
        BtConnectingV2Fragment.defaultConfig.let {
            fragment.animateProgress(100)
            fragment.postLog(null, null, null, true)
        }
    }
}
