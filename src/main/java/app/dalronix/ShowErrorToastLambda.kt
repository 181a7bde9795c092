/*
 * Reports a connection failure on the search fragment by passing the localized connect_fail string
 * to its showWifiError.
 */
package app.dalronix

import app.core2.AppContext
import com.dorvitec.dorvitec.R
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import kotlinx.coroutines.CoroutineScope

internal class ShowErrorToastLambda(
    private val fragment: SearchWifiV2Fragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showWifiError(AppContext.getFormattedString(R.string.connect_fail))
    }
}
