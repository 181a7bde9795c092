package app.cache

import app.core2.AppContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Cache clearing run in a coroutine (as the block of withContext). Kind 2 clears Glide's disk
 * cache and empties the internal and external cache dirs; any other kind only clears Glide's disk
 * cache. [completion] is the continuation a caller may hand over; the block runs without it.
 */
class CacheClearAction(
    val kind: Int,
    val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CacheCleaner.clear()
        if (kind == 2) {
            CacheCleaner.deleteContents(AppContext.app.cacheDir)
            CacheCleaner.deleteContents(AppContext.app.externalCacheDir)
        }
    }
}
