// Stand-in for Firebase Performance's DeviceCacheManager (no registry here serves Firebase): the
// SharedPreferences where Performance settings are cached, opened once a Context is given. The
// one-letter static keeps the name that the app's task classes call.
package com.google.firebase.perf.config

import android.content.Context
import android.content.SharedPreferences

class DeviceCacheManager private constructor() {

    @Volatile
    var preferences: SharedPreferences? = null
        private set

    companion object {
        private val shared by lazy { DeviceCacheManager() }

        @JvmStatic
        fun getInstance(): DeviceCacheManager = shared

        @JvmStatic
        fun a(manager: DeviceCacheManager, context: Context?) {
            if (context == null || manager.preferences != null) return
            manager.preferences = context.applicationContext.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
        }
    }
}
