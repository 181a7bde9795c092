/*
 * Clears the AppApi HTTP cache when run from a coroutine.
 */
package app.mqtt2

import api.AppApi

class RepositoryWarmupTask {
    suspend fun run() {
        AppApi.clearHttpCache()
    }
}
