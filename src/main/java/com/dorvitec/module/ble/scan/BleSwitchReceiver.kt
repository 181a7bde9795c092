/*
 * Listens for Bluetooth adapter state broadcasts, stores the latest on/off state in a shared flag,
 * and schedules one shared task on the app handler 500 ms later. Any pending run is cancelled
 * first, so a burst of toggles triggers the task once. Callbacks that take a lifecycle owner pass
 * it to the matching dispatch helper; the no-argument variants do nothing.
 */
package com.dorvitec.module.ble.scan

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import lifecycle.LifecycleCallbacks
import app.core2.AppContext
import lifecycle.dispatchCreate
import lifecycle.dispatchDestroy
import lifecycle.dispatchPause
import lifecycle.dispatchResume
import lifecycle.dispatchStart
import lifecycle.dispatchStop
import app.mqtt.ActionHandler
import app.logging.BackgroundTask

class BleSwitchReceiver : BroadcastReceiver(), LifecycleCallbacks {

    companion object {
        /**
         * Null until the first STATE_ON or STATE_OFF broadcast arrives; volatile so that other
         * threads reading it see the latest write.
         */
        @Volatile
        @JvmField
        var mBluetoothOn: Boolean? = null
        @JvmField
        var bleActive: Boolean = false
        /**
         * A single shared instance lets removeCallbacks cancel the run posted by an earlier
         * broadcast.
         */
        @JvmField
        val bleSwitchTask = BackgroundTask(7)

        @JvmField
        var callback: ActionHandler? = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
            // A missing extra gives ERROR, which, like TURNING_ON and TURNING_OFF, matches no
            // branch and changes nothing.
            val state = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.ERROR
            )
            // Debounce switch changes: only the last state within 500 ms is handled
            when (state) {
                BluetoothAdapter.STATE_OFF -> {
                    mBluetoothOn = false
                    // Example: OFF arrives at 0 ms and ON at 200 ms; the second removal cancels
                    // the first post, so the task runs once, near 700 ms, with mBluetoothOn true.
                    AppContext.handler.removeCallbacks(bleSwitchTask)
                    AppContext.handler.postDelayed(bleSwitchTask, 500)
                }
                BluetoothAdapter.STATE_ON -> {
                    mBluetoothOn = true
                    AppContext.handler.removeCallbacks(bleSwitchTask)
                    AppContext.handler.postDelayed(bleSwitchTask, 500)
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        dispatchCreate(owner)
    }

    override fun onCreate() {

    }

    override fun onStart(owner: LifecycleOwner) {
        dispatchStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        dispatchResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        dispatchPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        dispatchStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dispatchDestroy(owner)
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

}
