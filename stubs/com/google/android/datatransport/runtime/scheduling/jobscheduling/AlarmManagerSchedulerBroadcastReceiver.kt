// Stand-in for Firebase's datatransport AlarmManagerSchedulerBroadcastReceiver (no registry here
// serves it): the alarm that would upload queued events. Nothing is uploaded here (the stand-ins
// log their events instead), so it only records that the alarm fired.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class AlarmManagerSchedulerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "upload alarm fired: ${intent.data}")
        a.run()
    }

    companion object {
        private const val TAG = "DataTransport"

        /** Runs when an upload round is done. */
        @JvmField
        val a = Runnable { Log.d(TAG, "upload round done: nothing queued") }
    }
}
