/*
 * Posts the push channel and push id as a map to the app/push/target/report endpoint, swallowing
 * any failure and printing its stack trace only in debug or verbose mode.
 */
package app.mqtt2

import android.util.Log
import api.AppApi
import app.core2.DebugFlags
import app.network.ApiClient

class PushTokenReporter(
    private val tokenPair: Pair<String, String>
) {
    suspend fun run() {
        try {
            val pushChannel = tokenPair.first; val pushId = tokenPair.second
            Log.i("dorvitec_firebase", "onPushToken to our server: $pushChannel $pushId")
            ApiClient.post(AppApi, "app/push/target/report",
                hashMapOf<String, String>("pushChannel" to pushChannel, "pushId" to pushId))
        } catch (e: Throwable) {
            if ((DebugFlags.debug) || (DebugFlags.verbose)) {
                e.printStackTrace()
            }
        }
    }
}
