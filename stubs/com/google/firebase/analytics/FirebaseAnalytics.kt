// Stand-in for Firebase Analytics (no registry here serves Firebase, and its servers can't be
// had): records each call through android.util.Log under the tag "FirebaseAnalytics", with the
// user id, user properties and default parameters that apply to it.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {

    private var userId: String? = null
    private val userProperties = LinkedHashMap<String, String?>()
    private val defaultParameters = Bundle()

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        val all = Bundle(defaultParameters)
        if (params != null) all.putAll(params)
        @Suppress("DEPRECATION")
        val values = all.keySet().sorted().joinToString { "$it=${all.get(it)}" }
        Log.i(TAG, "event $name {$values} user=$userId properties=$userProperties")
    }

    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
        Log.i(TAG, "user property $name=$value")
    }

    @Synchronized
    fun setUserId(id: String?) {
        userId = id
        Log.i(TAG, "user id $id")
    }

    /** Parameters added to every later event; a null Bundle clears them. */
    @Synchronized
    fun setDefaultEventParameters(parameters: Bundle?) {
        if (parameters == null) defaultParameters.clear() else defaultParameters.putAll(parameters)
        Log.i(TAG, "default event parameters ${defaultParameters.keySet()}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val shared by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(): FirebaseAnalytics = shared
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance()
