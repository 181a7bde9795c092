/*
 * Shows a tip toast bound to the search fragment, with the given message as its text and "error"
 * as its button label.
 */
package app.dalronix

import app.toast.TipToast
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import kotlinx.coroutines.CoroutineScope

internal class ReportErrorLambda(
    private val fragment: SearchWifiV2Fragment,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TipToast().apply {
            bindFragment(fragment)
            text = message
            buttonText = "error"
        }.show()
    }
}
