package launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts coroutines in a given scope on the dispatcher that the job needs. */
object CoroutineLauncher {

    /** Runs [block] on the default (background) dispatcher. */
    @JvmStatic
    fun launchDefault(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.Default, CoroutineStart.DEFAULT, block)

    /** Runs [block] on the main thread, at once when already there. */
    @JvmStatic
    fun launchMainImmediate(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, block)
}

/** Runs [block] in this scope on the default (background) dispatcher. */
fun CoroutineScope.launchDefault(block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launchDefault(this, block)

/** Runs [block] in this scope on the main thread, at once when already there. */
fun CoroutineScope.launchMainImmediate(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineLauncher.launchMainImmediate(this, block)
