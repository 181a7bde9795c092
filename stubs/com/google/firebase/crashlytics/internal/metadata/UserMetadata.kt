// Stand-in for Crashlytics' UserMetadata (no registry here serves Firebase): the user id, custom
// keys and rollout states attached to each report. The one-letter statics keep the names that the
// app's task classes call.
package com.google.firebase.crashlytics.internal.metadata

import android.util.Log

class UserMetadata {

    @Volatile
    var userId: String? = null
        private set

    private val keys = LinkedHashMap<String, String>()
    private var rollouts: List<*> = emptyList<Any>()

    fun setUserId(id: String?) {
        userId = id
    }

    @Synchronized
    fun setCustomKeys(values: Map<*, *>) {
        for ((key, value) in values) {
            if (key == null) continue
            if (keys.size >= MAX_KEYS && key.toString() !in keys) {
                Log.w(TAG, "custom key $key dropped: at most $MAX_KEYS keys")
                continue
            }
            keys[key.toString()] = value.toString()
        }
    }

    @Synchronized
    fun customKeys(): Map<String, String> = LinkedHashMap(keys)

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private const val MAX_KEYS = 64

        /** Writes the metadata out (here: to the log). */
        @JvmStatic
        fun a(metadata: UserMetadata) {
            val rollouts = synchronized(metadata) { metadata.rollouts }
            Log.d(TAG, "metadata: user ${metadata.userId}, keys ${metadata.customKeys()}, rollouts $rollouts")
        }

        /** Replaces the rollout states. */
        @JvmStatic
        fun b(metadata: UserMetadata, rollouts: List<*>?) {
            synchronized(metadata) { metadata.rollouts = rollouts?.toList() ?: emptyList<Any>() }
        }
    }
}
