/*
 * Loads the cached dictionary list from AppApi, returning null on any error instead of throwing.
 */
package app.mqtt2

import api.AppApi
import app.core2.DebugFlags

class ListFetcher {
    suspend fun fetch(): List<*>? {
        return try {
            AppApi.getDictListCached()
        } catch (e: Throwable) {
            if ((DebugFlags.debug) || (DebugFlags.verbose)) e.printStackTrace()
            null
        }
    }
}
