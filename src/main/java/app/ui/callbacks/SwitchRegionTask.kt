package app.ui.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The confirmed region switch of a signed-in user: logs out off the main thread (LogoutLambda),
 * which then finishes the switch to [regionName] on [fragment].
 */
class SwitchRegionTask(
    private val fragment: SelectListFragment,
    private val regionName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            LogoutLambda(fragment, regionName).invoke(this)
        }
    }
}
