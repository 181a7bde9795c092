package home.loader

import androidx.lifecycle.viewModelScope
import com.dorvitec.ui.module.home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun homeDelayedRefreshCoroutine(
    fragment: HomeFragment
) {
    // Waits 20 ms, then starts the load in the view model's scope so it outlives this coroutine.
    delay(20L)
    fragment.homeViewModel2.apply {
        viewModelScope.launch() { cacheLoadCoroutine(this@apply) }
    }
}
