/*
 * Receives Firebase messaging callbacks, logs each message payload and each refreshed token, and
 * posts both to shared LiveData holders for observers elsewhere.
 */
package com.dorvitec.module.firebase.push

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import livedata.LiveDataHolder

class DorvitecFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.w("dorvitec_firebase", "message = ${message.data} ")
        // postValue delivers on the main thread, and if several values are posted before delivery,
        // observers see only the latest.
        LiveDataHolder.messageLiveData.postValue(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.w("dorvitec_firebase", "on new token $token")
        LiveDataHolder.tokenLiveData.postValue(token)
    }

}
