// Stand-in for Crashlytics' CrashlyticsWorker (no registry here serves Firebase): the one
// background thread on which reports are recorded, so that callers don't wait for it.
package com.google.firebase.crashlytics.internal.concurrency

import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object CrashlyticsWorker {

    private val queued = AtomicInteger()
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "crashlytics-worker").apply { isDaemon = true } }

    fun submit(task: Runnable) {
        queued.incrementAndGet()
        executor.execute {
            try {
                task.run()
            } finally {
                queued.decrementAndGet()
            }
        }
    }

    /** Logs how many records are still waiting for the worker. */
    @JvmStatic
    fun c() {
        Log.d("FirebaseCrashlytics", "worker has ${queued.get()} record(s) queued")
    }
}
