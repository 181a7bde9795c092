package app.dispatch2

import media.MediaPeriodKey

/** Where a session's events go: the window index and the period within it. */
interface Entry {
    val windowIndex: Int
    val periodId: MediaPeriodKey?

    fun notifyLoaded()
}
