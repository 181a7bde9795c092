package app.dispatch

import A2.l
import A2.q_2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

/**
 * kind picks the payload type and how onReceive treats it. A payload of the wrong type fails its
 * cast.
 */
class ActionReceiver(var payload: Any?, val kind: Int) : BroadcastReceiver() {

    /**
     * Kind 2 with no payload, so a receive does nothing until a function is assigned.
     */
    constructor() : this(null, 2) {
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (this.kind) {
            0 -> {
                // Sticky broadcasts replayed at registration are skipped; only later broadcasts
                // are acted on.
                if (!this.isInitialStickyBroadcast) {
                    val receiver: q_2 = (this.payload as q_2?)!!
                    q_2.a(receiver, l.b(context, intent))
                }
            }
            4 -> {

                if (!this.isInitialStickyBroadcast) {
                    (this.payload as V7.o_2?)!!.j()
                }

            }
            2 -> {

                    (this.payload as kotlin.jvm.functions.Function0<kotlin.Unit>?)?.invoke()

            }
            3 -> {
                val tracker = this.payload as c1.a_2
                // tracker.g selects which action pair is handled. Other actions are logged and
                // otherwise ignored.
                when (tracker.g) {
                    0 -> {
                        val action: String = intent.action ?: return
                        V0.p_2.d().a(c1.b_2.a, "Received $action")
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.c(false)
                            "android.os.action.DISCHARGING" -> tracker.c(false)
                            "android.os.action.CHARGING" -> tracker.c(true)
                            "android.intent.action.ACTION_POWER_CONNECTED" -> tracker.c(true)
                        }
                    }
                    1 -> {
                        // A missing action returns before anything is logged.
                        if (intent.action == null) {
                            return
                        }
                        V0.p_2.d().a(c1.c_2.a, "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            when (action) {
                                "android.intent.action.BATTERY_OKAY" -> tracker.c(true)
                                "android.intent.action.BATTERY_LOW" -> tracker.c(false)
                            }
                        }
                    }
                    else -> {
                        if (intent.action == null) {
                            return
                        }
                        V0.p_2.d().a(c1.i_2.a, "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            when (action) {
                                "android.intent.action.DEVICE_STORAGE_LOW" -> tracker.c(false)
                                "android.intent.action.DEVICE_STORAGE_OK" -> tracker.c(true)
                            }
                        }
                    }
                }
            }
            1 -> {
                val connectivityManager: ConnectivityManager? = context.getSystemService("connectivity") as ConnectivityManager?
                val networkType: Int = this.networkTypeOf(connectivityManager)
                val observer = this.payload as H3.w_2
                // When H3.H.a is 31 or more and the type is 5, the callback is registered and
                // dropped at once, leaving the report to H3.v_2. If registering throws, 5 is
                // reported directly.
                if (H3.H.a >= 31 && networkType == 5) {
                    try {
                        val telephonyManager: TelephonyManager = context.getSystemService("phone") as TelephonyManager
                        val callback = H3.v_2(observer)
                        telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        H3.w_2.a(observer, 5)
                    }
                } else {
                    H3.w_2.a(observer, networkType)
                }
            }
            else -> (this.payload as j4.n_2?)!!.k()
        }
    }



    /**
     * A missing manager or a SecurityException gives 0, and no connected network gives 1.
     * Mobile-like types map by subtype: 13 gives 5, 20 gives 9 only when H3.H.a is at least 29,
     * and an unlisted subtype gives 6. An unlisted type gives 8.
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
                        when (networkInfo.getSubtype()) {
                            1, 2 -> return 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> return 4
                            13 -> return 5
                            18 -> return 2
                            20 -> return if (H3.H.a >= 29) 9 else 0
                            else -> return  6
                        }
                    }
                    1 -> return  2
                    6 -> return 5
                    9 -> return 7
                    else -> return 8
                }
            } else {
                1
            }
        }
    }
}
