package app.pairing.selsaria

import app.core2.AppContext
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import kotlinx.coroutines.delay
import log.Logger2

/**
 * onSecurity 回调：延迟 1s 后，成功则对设备下发 Trust，失败则上报 A3001 并结束配对。
 * 执行期间置位 [BtConnectingV2Fragment.isConnecting]。
 */
internal class SecurityResultHandler(
    private val fragment: BtConnectingV2Fragment,
    private val success: Boolean,
) {

    suspend fun execute() {
        with(fragment) {
            // The flag stays set through the 1 s delay. Cancellation during the delay skips the
            // reset below and leaves it true.
            isConnecting = true
            delay(1000L)
            Logger2.log("Pair 2 是否连接 onSecurity = $success", logTag)
            if (success) {
                // If there is no selsariaDevice, nothing is sent and nothing is logged as a failure.
                selsariaDevice?.applyTrust()
            } else {
                val reason = AppContext.getFormattedString(R.string.ble_service_error)
                postLog(ApiLogPrintBean("A3001", "Selsaria on prepared fail.", reason, sn), "A3001", reason, false)
            }
            isConnecting = false
        }
    }
}
