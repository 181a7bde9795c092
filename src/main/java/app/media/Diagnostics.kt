package app.media

import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Log

/** The player's logging and argument/state checks: ExoPlayer's Log and Assertions. */
object Diagnostics {
    fun logError(tag: String, message: String, throwable: Throwable?) = Log.e(tag, message, throwable)

    fun checkArgument(expression: Boolean) = Assertions.checkArgument(expression)

    fun checkState(expression: Boolean) = Assertions.checkState(expression)
}
