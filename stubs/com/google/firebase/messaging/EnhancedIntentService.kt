// Stand-in for Firebase Messaging's EnhancedIntentService (no registry here serves Firebase): a
// started Service that handles each Intent on a background thread and stops once all are done.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executors

abstract class EnhancedIntentService : Service() {

    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "firebase-messaging-intent").apply { isDaemon = true } }
    private var running = 0
    private var lastStartId = 0

    abstract fun handleIntent(intent: Intent)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(this) {
            lastStartId = startId
            running++
        }
        if (intent == null) {
            finished()
            return START_NOT_STICKY
        }
        val done = TaskCompletionSource<Void>()
        done.task.addOnCompleteListener({ it.run() }) { finished() }
        executor.execute { a(this, intent, done) }
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    private fun finished() {
        synchronized(this) {
            running--
            if (running == 0) stopSelfResult(lastStartId)
        }
    }

    companion object {
        /** Handles one Intent, then completes [done] whatever happened. */
        @JvmStatic
        fun a(service: EnhancedIntentService, intent: Intent, done: TaskCompletionSource<Void>) {
            try {
                service.handleIntent(intent)
            } finally {
                done.trySetResult(null)
            }
        }
    }
}
