// Stand-in for Remote Config's ConfigFetchHandler (no registry here serves Firebase, and its
// servers can't be had): only the shape of a fetch's answer, which the app's continuations read.
package com.google.firebase.remoteconfig.internal

class ConfigFetchHandler {

    class FetchResponse(
        /** Configs from the server, null when the fetch brought none (e.g. throttled). */
        val fetchedConfigs: ConfigContainer?,
        val status: Int,
    ) {
        companion object {
            const val STATUS_FETCHED = 0
            const val STATUS_NOT_FETCHED = 1
        }
    }
}
