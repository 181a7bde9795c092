package app.util

import app.core2.AppContext
import notification.NotificationCanceller

/** A service made on first use, by kind: 4 - the app's notification services. */
class IntPool(val kind: Int) {

    val instance: Any by lazy {
        when (kind) {
            4 -> NotificationCanceller(AppContext.getApplication())
            else -> throw IllegalArgumentException("no service of kind $kind")
        }
    }
}
