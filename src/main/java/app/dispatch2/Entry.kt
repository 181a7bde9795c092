package app.dispatch2

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId

/** Where a session's events go: the window index and the period within it. */
interface Entry {
    val windowIndex: Int
    val periodId: MediaPeriodId?

    fun notifyLoaded()
}
