// Stand-in for Firebase Remote Config (no registry here serves Firebase, and its servers can't be
// had): holds the active config container in a local file. The one-letter statics
// keep the names of the continuations that the app's task classes call.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigStorageClient

class FirebaseRemoteConfig internal constructor(private val active: ConfigStorageClient) {

    /** Makes [container] the active configs; false when they equal the active ones already. */
    @Synchronized
    fun activate(container: ConfigContainer): Boolean {
        if (active.read() == container) return false
        active.write(container)
        return true
    }

    companion object {
        private val component by lazy { RemoteConfigComponent(FirebaseApp.getInstance().applicationContext) }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = component.getDefault()

        /** Activates fetched configs on the default instance; the task tells if they changed. */
        @JvmStatic
        fun d(container: ConfigContainer): Task<Boolean> = Tasks.forResult(getInstance().activate(container))

        /** Whether a fetch brought new configs. */
        @JvmStatic
        fun g(response: ConfigFetchHandler.FetchResponse): Task<Boolean> = Tasks.forResult(
            response.status == ConfigFetchHandler.FetchResponse.STATUS_FETCHED && response.fetchedConfigs != null,
        )

        /** The configs that a fetch brought, null when none. */
        @JvmStatic
        fun f(response: ConfigFetchHandler.FetchResponse): Task<ConfigContainer?> = Tasks.forResult(response.fetchedConfigs)
    }
}
