/*
 * Shows a configuration error as a toast, only while the fragment is resumed, and appends the
 * device in parentheses when there is one, so error Failed with device X gives Failed (X). A
 * non-null log bean is uploaded on the scope from AppContext.getScope().
 */
package app.dalronix

import app.core2.AppContext
import app.toast.TipToast
import launcher.CoroutineLauncher.launchDefault
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment

fun showConfigErrorCoroutine(
    thisRef: BtInputWifiV2Fragment,
    connectBleDevice: String?,
    error: String,
    apiLogBean: ApiLogPrintBean?
) {
    if (!thisRef.isResumed()) return
    val content = if (connectBleDevice == null) error else "$error ($connectBleDevice)"

    val toast = TipToast()
    toast.bindFragment(thisRef)
    toast.text = content
    toast.buttonText = "error"
    toast.show()

    if (apiLogBean != null) {
        launchDefault(AppContext.getScope()) {
            sendConfigWifiLogCoroutine(apiLogBean)
        }
    }
}
