package app.ui.callbacks

import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import app.util.AndroidUtils
import kotlinx.coroutines.CoroutineScope
import app.mqtt2.SessionManager2
import app.support.CommonUtils

/**
 * Continues a region switch with the logout request's result, then clears the stored login and
 * user info before the selection is delivered.
 */
class RegionSignInCoroutine(
    private val fragment: SelectListFragment,
    val result: Any?,
    val regionName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is hidden whatever the outcome.
        fragment.hideLoading()
        val response = result
        // Non-success or non-DorvitecApiBean results end here: no tracking, no listener call,
        // and the screens stay open.
        if (response !is DorvitecApiBean || !response.isSuccess) {
            return
        }
        SessionManager2.clearLoginAndUserInfo()

        val ctx2 = fragment.context
        if (ctx2 != null) {
            // Always signed in on this path, since only the confirmed signed-in switch reaches it.
            CommonUtils.trackClickEvent(
                ctx2,
                "settings_switchregion",
                "issignin" to true
            )
        }
        SelectListFragment.onSelected?.invoke(regionName)
        // Like the direct path, the listener runs before the SelectListFragment screens finish.
        AndroidUtils.finishActivities(SelectListFragment::class.java)
    }
}
