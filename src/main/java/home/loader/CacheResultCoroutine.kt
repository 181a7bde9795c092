/*
 * Publishes the locally cached collections as the first home content. If the cache yields any
 * group, it is sent with the placeholder flag false; otherwise a placeholder list is sent with the
 * flag true. CacheResultCoroutine wraps the function so it can be passed where a suspend block
 * taking a CoroutineScope is expected.
 */
package home.loader

import app.core2.DebugFlags
import app.logging.FileLog
import app.logging.LogConfig
import app.debug.DebugLogger.Companion.log
import livedata.setValueSafe

suspend fun cacheResultCoroutine(viewModel: HomeViewModel ){
    val result =
        HomeViewModel.recipeCacheLoader.loadCachedCollections()

    // loadCachedCollections catches its own errors and returns what it gathered, so a failing
    // database read usually lands in the placeholder branch.
    if (result.isNotEmpty()) {
        if (DebugFlags.isDebug || DebugFlags.isVerbose) log("home get CacheData with cache List ("+Thread.currentThread()+")")
        if (LogConfig.isDebug) {
            val sink: FileLog = FileLog.sink
            val message = "home get CacheData with cache List (" + Thread.currentThread() + ")"
        }

        (viewModel.liveData()).setValueSafe(
            false to result
        )
    } else {
        if (DebugFlags.isDebug || DebugFlags.isVerbose) log("home get CacheData with place holder ("+Thread.currentThread()+")")
        if (LogConfig.isDebug) {
            val sink: FileLog = FileLog.sink
            val message = "home get CacheData with place holder (" + Thread.currentThread() + ")"
        }

        (viewModel.liveData()).setValueSafe(
            true to HomeViewModel.placeholderList()
        )
    }

}

/** [cacheResultCoroutine] as a coroutine block; [completion] is the continuation a caller may hand over. */
class CacheResultCoroutine(
    private val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = cacheResultCoroutine(viewModel)
}
