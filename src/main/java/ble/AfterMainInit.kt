package ble

import app.mqtt2.InitEarlyLambda
import app.core2.AppContext
import launcher.CoroutineLauncher

/**
 * Runs the early init on the default dispatcher; [refreshUserInfo] asks it to fetch the user
 * info again.
 */
class AfterMainInit(private val refreshUserInfo: Boolean) : () -> Unit {
    override fun invoke() {
        CoroutineLauncher.launchDefault(AppContext.getScope(), InitEarlyLambda(false, null, refreshUserInfo, null))
    }
}
