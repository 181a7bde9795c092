// Stand-in for Firebase Crashlytics (no registry here serves Firebase, and its servers can't be
// had): keys, user id and non-fatal exceptions go to CrashlyticsCore, which records them through
// android.util.Log.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore

class FirebaseCrashlytics private constructor(private val core: CrashlyticsCore) {

    fun setCustomKey(key: String, value: String) = CrashlyticsCore.h(core, mapOf(key to value))

    fun setUserId(identifier: String) = core.metadata.setUserId(identifier)

    fun recordException(throwable: Throwable) = CrashlyticsCore.c(core, throwable)

    fun log(message: String) = CrashlyticsCore.d(core, message)

    companion object {
        private val shared by lazy { FirebaseCrashlytics(CrashlyticsCore()) }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
