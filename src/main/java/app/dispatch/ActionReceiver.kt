/*
 * Routes each received broadcast by kind to the object held in payload. Kinds 0 and 4 pass new,
 * non-sticky broadcasts to an audio-capabilities receiver or a requirements watcher, and kind 2
 * invokes a stored no-argument function. Kind 3 sets a constraint tracker's boolean state from the
 * intent action, and kind 1 computes a network-type code and hands it to a network-type observer.
 * Any other kind calls onConnectivityChange on the payload. Private handlers on library objects
 * are reached through callHidden, and each branch casts payload to its own type, so a receiver
 * works only when payload matches its kind.
 */
package app.dispatch

import androidx.work.Logger
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.util.Util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

class ActionReceiver(var payload: Any?, val kind: Int) : BroadcastReceiver() {

    /**
     * Starts at kind 2 with a null payload, so onReceive does nothing until payload holds a
     * function, because the ?. call skips invoke on null.
     */
    constructor() : this(null, 2) {
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (this.kind) {
            0 -> {
                // Broadcasts replayed from the sticky cache at registration are skipped, so only
                // changes after registering are forwarded.
                if (!this.isInitialStickyBroadcast) {
                    val receiver: AudioCapabilitiesReceiver = (this.payload as AudioCapabilitiesReceiver?)!!
                    // The argument class goes before the value so callHidden can find the method
                    // by its exact parameter type.
                    callHidden(receiver, "onNewAudioCapabilities", AudioCapabilities::class.java, AudioCapabilities.getCapabilities(context))
                }
            }
            4 -> {

                if (!this.isInitialStickyBroadcast) {
                    callHidden(this.payload as RequirementsWatcher, "checkRequirements")
                }

            }
            2 -> {

                    (this.payload as kotlin.jvm.functions.Function0<kotlin.Unit>?)?.invoke()

            }
            3 -> {
                val tracker = this.payload as BroadcastReceiverConstraintTracker<Boolean>
                // The tracker's class selects which action pair is handled. Other actions are logged and
                // otherwise ignored.
                when (tracker) {
                    is BatteryChargingTracker -> {
                        val action: String = intent.action ?: return
                        Logger.get().debug(Logger.tagWithPrefix("BatteryChrgTracker"), "Received $action")
                        // Disconnect and discharging set false, connect and charging set true; any
                        // other action leaves state as it was.
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.state = false
                            "android.os.action.DISCHARGING" -> tracker.state = false
                            "android.os.action.CHARGING" -> tracker.state = true
                            "android.intent.action.ACTION_POWER_CONNECTED" -> tracker.state = true
                        }
                    }
                    is BatteryNotLowTracker -> {
                        if (intent.action == null) {
                            return
                        }
                        Logger.get().debug(Logger.tagWithPrefix("BatteryNotLowTracker"), "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            when (action) {
                                "android.intent.action.BATTERY_OKAY" -> tracker.state = true
                                "android.intent.action.BATTERY_LOW" -> tracker.state = false
                            }
                        }
                    }
                    else -> {
                        if (intent.action == null) {
                            return
                        }
                        Logger.get().debug(Logger.tagWithPrefix("StorageNotLowTracker"), "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            when (action) {
                                "android.intent.action.DEVICE_STORAGE_LOW" -> tracker.state = false
                                "android.intent.action.DEVICE_STORAGE_OK" -> tracker.state = true
                            }
                        }
                    }
                }
            }
            1 -> {
                // A null service is passed on and turned into code 0 by networkTypeOf.
                val connectivityManager: ConnectivityManager? = context.getSystemService("connectivity") as ConnectivityManager?
                val networkType: Int = this.networkTypeOf(connectivityManager)
                val observer = this.payload as NetworkTypeObserver
                // When Util.SDK_INT is 31 or more and the type is 5, the library's Api31 helper
                // registers its display-info callback and drops it at once, leaving the report to
                // that callback. If registering throws, 5 is reported directly.
                if (Util.SDK_INT >= 31 && networkType == 5) {
                    try {
                        Class.forName("com.google.android.exoplayer2.util.NetworkTypeObserver\$Api31")
                            .getMethod("disambiguate4gAnd5gNsa", Context::class.java, NetworkTypeObserver::class.java)
                            .apply { isAccessible = true }.invoke(null, context, observer)
                    } catch (e: RuntimeException) {
                        callHidden(observer, "updateNetworkType", Int::class.javaPrimitiveType!!, 5)
                    }
                } else {
                    callHidden(observer, "updateNetworkType", Int::class.javaPrimitiveType!!, networkType)
                }
            }
            else -> callHidden(this.payload!!, "onConnectivityChange")
        }
    }



    /**
     * Runs a library object's own private handler, the one its receiver calls; the library has no
     * public form of it.
     */
    private fun callHidden(target: Any, name: String, vararg typedArgs: Any?) {
        // typedArgs alternates parameter types and values: even positions must be Class objects,
        // odd positions the matching values. For (Int::class.javaPrimitiveType, 5), types is [int]
        // and args is [5]; with no extra arguments both are empty and a no-parameter method is
        // looked up.
        val types = typedArgs.filterIndexed { i, _ -> i % 2 == 0 }.map { it as Class<*> }.toTypedArray()
        val args = typedArgs.filterIndexed { i, _ -> i % 2 == 1 }.toTypedArray()
        // getDeclaredMethod searches only the target's own runtime class, not its superclasses,
        // and throws NoSuchMethodException when name or signature do not match; isAccessible lets
        // a private method run.
        target.javaClass.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(target, *args)
    }

    /**
     * Returns 0 when the manager is null or access is refused, 1 when no network is connected, and
     * otherwise a code chosen from the network's type and, for types 0, 4 and 5, its subtype.
     */
    private fun networkTypeOf(connectivityManager: ConnectivityManager?): Int {
        if (connectivityManager == null) {
            return 0
        } else {
            val networkInfo: NetworkInfo?
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo()
            } catch (e: SecurityException) {
                return 0
            }

            return if (networkInfo != null && networkInfo.isConnected()) {
                when (networkInfo.getType()) {
                    0, 4, 5 -> {
                        // Example: subtype 13 gives 5, 1 or 2 give 3, 18 gives 2, 20 gives 9 only
                        // when Util.SDK_INT is 29 or more and 0 before, and any unlisted subtype
                        // gives 6.
                        when (networkInfo.getSubtype()) {
                            1, 2 -> return 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> return 4
                            13 -> return 5
                            18 -> return 2
                            20 -> return if (Util.SDK_INT >= 29) 9 else 0
                            else -> return  6
                        }
                    }
                    // Type 1 gives 2, 6 gives 5, 9 gives 7, and any other connected type gives 8.
                    1 -> return  2
                    6 -> return 5
                    9 -> return 7
                    else -> return 8
                }
            } else {
                // A null or disconnected network gives 1, kept apart from 0, which means the state
                // could not be read.
                1
            }
        }
    }
}
