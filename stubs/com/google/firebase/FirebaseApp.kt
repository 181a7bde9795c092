// Stand-in for Firebase's FirebaseApp (no registry here serves Firebase, and its servers can't be
// had): the app-wide Firebase instance. initializeApp also hands the messaging token to the app's
// messaging service (see FirebaseMessagingService).
package com.google.firebase

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private const val TAG = "FirebaseApp"

        @Volatile
        private var instance: FirebaseApp? = null

        /** Creates the default app once; later calls return it. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            val app: FirebaseApp
            synchronized(this) {
                instance?.let { return it }
                app = FirebaseApp(context.applicationContext ?: context)
                instance = app
            }
            Log.i(TAG, "default FirebaseApp initialized (local stand-in, nothing is sent)")
            FirebaseMessagingService.deliverToken(app.applicationContext)
            return app
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = instance
            ?: throw IllegalStateException("Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first")
    }
}
