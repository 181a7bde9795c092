// Stand-in for Firebase Installations (no registry here serves Firebase, and its servers can't be
// had): a locally made installation id and auth token, kept in SharedPreferences. The one-letter
// statics keep the names that the app's task classes call.
package com.google.firebase.installations

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseInstallations private constructor(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TOKEN = "auth_token"
        private val shared by lazy { FirebaseInstallations(FirebaseApp.getInstance().applicationContext) }

        @JvmStatic
        fun getInstance(): FirebaseInstallations = shared

        /** The installation id, made and stored on first use. */
        @JvmStatic
        fun a(installations: FirebaseInstallations): String = synchronized(installations) {
            installations.prefs.getString(KEY_ID, null)
                ?: UUID.randomUUID().toString().replace("-", "").also {
                    installations.prefs.edit().putString(KEY_ID, it).apply()
                }
        }

        /** Makes a new auth token when forced or when none is stored. */
        @JvmStatic
        fun b(installations: FirebaseInstallations, forceRefresh: Boolean) {
            synchronized(installations) {
                if (forceRefresh || installations.prefs.getString(KEY_TOKEN, null) == null) {
                    installations.prefs.edit().putString(KEY_TOKEN, UUID.randomUUID().toString()).apply()
                    Log.d("FirebaseInstallations", "auth token refreshed")
                }
            }
        }

        /** Registers the installation (makes its id if needed), then refreshes its auth token. */
        @JvmStatic
        fun c(installations: FirebaseInstallations, forceRefresh: Boolean) {
            a(installations)
            b(installations, forceRefresh)
        }

        /** Deletes the installation: its id and auth token. */
        @JvmStatic
        fun d(installations: FirebaseInstallations) {
            synchronized(installations) {
                installations.prefs.edit().remove(KEY_ID).remove(KEY_TOKEN).apply()
            }
        }
    }
}
