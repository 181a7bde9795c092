package app.mqtt2

import app.settings.NotificationsSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 200 ms, then lets the settings router fetch.
 */
class DelayedRefreshCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during this pause, the fetch never runs.
        delay(200L)
        NotificationsSettingsViewModel.router.fetchNotificationSettings()
    }
}
