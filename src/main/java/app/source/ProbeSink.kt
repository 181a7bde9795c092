package app.source

import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId

/** Hears the events of a media source's periods: the window index, the period id and its state. */
fun interface ProbeSink {
    fun onEvent(windowIndex: Int, id: MediaPeriodId, state: MediaLoadData)
}
