// Stand-in for Remote Config's RemoteConfigComponent (no registry here serves Firebase): makes the
// default FirebaseRemoteConfig once, over its files in the app's storage.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.internal.ConfigStorageClient

class RemoteConfigComponent(private val context: Context) {

    private var default: FirebaseRemoteConfig? = null

    @Synchronized
    fun getDefault(): FirebaseRemoteConfig =
        default ?: FirebaseRemoteConfig(ConfigStorageClient(context, "frc_activate.json")).also { default = it }
}
