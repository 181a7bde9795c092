/*
 * Applies a loading flag to the search fragment's views: the progress bar shows and the button is
 * disabled while loading, and both revert when loading ends.
 */
package app.dalronix

import app.support.setVisibleOrInvisible
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import kotlinx.coroutines.CoroutineScope

internal class ProgressStateLambda(
    private val fragment: SearchWifiV2Fragment,
    private val loading: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.progressBar.setVisibleOrInvisible(loading)
        fragment.binding.button.isEnabled = !loading
        // Ending loading clears initialized so a later refresh tap can start a new connection
        // attempt, and cancels the pending timeout runnable.
        if (!loading) {
            fragment.initialized = false
            fragment.binding.button.removeCallbacks(fragment.pairCallbackRunnable)
        }
    }
}
