/*
 * Runs ListFetcher, switching to the IO dispatcher only when called on the main thread, and passes
 * its result, null on failure, to the callback.
 */
package app.mqtt2

import ui.FragmentUtils
import ble.ListCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListFetchDispatcher(private val callback: ListCallback) {
    suspend fun dispatch() {
        val result = if (FragmentUtils.isMainThread()) {
            withContext(Dispatchers.IO) { ListFetcher().fetch() }
        } else {
            ListFetcher().fetch()
        }
        callback.invoke(result)
    }
}
