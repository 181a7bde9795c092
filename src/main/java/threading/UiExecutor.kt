package threading

import android.os.Handler
import android.os.Looper

/** Runs blocks on the main thread. */
object UiExecutor {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Posts [block] to the main thread after [delayMs] milliseconds. */
    @JvmStatic
    fun postDelayed(delayMs: Long, block: () -> Unit) {
        handler.postDelayed(block, delayMs)
    }
}
