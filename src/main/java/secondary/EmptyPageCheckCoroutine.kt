/*
 * Waits 120 ms, then asks the fragment to show its empty view if its page adapter holds no items.
 */
package secondary

import com.dorvitec.ui.module.second.SecondaryFragment
import kotlinx.coroutines.delay

class EmptyPageCheckCoroutine(
    private val fragment: SecondaryFragment,
) {
    suspend fun check() {
        delay(120)
        if (fragment.pageFragmentMgr.adapter.items.size == 0) {
            fragment.updateEmptyView()
        }
    }
}
