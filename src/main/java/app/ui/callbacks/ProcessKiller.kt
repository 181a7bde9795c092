package app.ui.callbacks

import android.os.Process
import kotlin.system.exitProcess
import kotlinx.coroutines.delay

/** Waits one second, then kills the current process. */
suspend fun processKiller() {
    delay(1000L)
    Process.killProcess(Process.myPid())
    // exitProcess runs only if killProcess has not already ended the process.
    exitProcess(-1)
}
