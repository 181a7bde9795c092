// Stand-in for Firebase Messaging's FirebaseMessagingService (no registry here serves Firebase,
// and its servers can't be had). The app's subclass, declared in the manifest with an
// intent-filter for ACTION_MESSAGING_EVENT, gets onNewToken with a locally made token (sent by
// FirebaseApp.initializeApp on each start) and onMessageReceived for every Intent started with
// that action without the token extra; its extras form the RemoteMessage.
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.installations.FirebaseInstallations
import java.util.UUID

open class FirebaseMessagingService : EnhancedIntentService() {

    open fun onMessageReceived(message: RemoteMessage) {
        Log.d(TAG, "message received: $message")
    }

    open fun onNewToken(token: String) {
        Log.d(TAG, "new token received")
    }

    final override fun handleIntent(intent: Intent) {
        val token = intent.getStringExtra(EXTRA_TOKEN)
        if (token != null) onNewToken(token) else onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
    }

    companion object {
        private const val TAG = "FirebaseMessaging"
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val EXTRA_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"

        /** Makes the token once (kept in SharedPreferences) and starts the app's service with it. */
        @JvmStatic
        fun deliverToken(context: Context) {
            val prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            val token = prefs.getString("token", null) ?: run {
                val id = FirebaseInstallations.a(FirebaseInstallations.getInstance())
                (id + ":" + UUID.randomUUID().toString().replace("-", "")).also { prefs.edit().putString("token", it).apply() }
            }
            val intent = Intent(ACTION_MESSAGING_EVENT).setPackage(context.packageName)
            val service = context.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo
            if (service == null) {
                Log.w(TAG, "no service handles $ACTION_MESSAGING_EVENT: the token is not delivered")
                return
            }
            intent.setClassName(service.packageName, service.name).putExtra(EXTRA_TOKEN, token)
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                Log.w(TAG, "messaging service not started: ${e.message}")
            } catch (e: SecurityException) {
                Log.w(TAG, "messaging service not started: ${e.message}")
            }
        }
    }
}
