/*
 * Waits 20 ms, then starts a network reload in the home view model's viewModelScope, so the reload
 * belongs to the view model rather than the calling coroutine. HomeDelayedRefreshCoroutine wraps
 * the function as a suspend block taking a CoroutineScope.
 */
package home.loader

import androidx.lifecycle.viewModelScope
import com.dorvitec.ui.module.home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun homeDelayedRefreshCoroutine(
    fragment: HomeFragment
) {
    delay(20L)
    fragment.homeViewModel.apply {
        viewModelScope.launch() { cacheLoadCoroutine(this@apply) }
    }
}

/** [homeDelayedRefreshCoroutine] as a coroutine block; [completion] is the continuation a caller may hand over. */
class HomeDelayedRefreshCoroutine(
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = homeDelayedRefreshCoroutine(fragment)
}
