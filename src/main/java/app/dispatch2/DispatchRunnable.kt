/*
 * Packs a kind code, a target, a payload and an int into a Runnable, so a call can be posted now
 * and run later, with kind choosing what run() does. Kind 0 and the fallback report a DRM session
 * acquisition, and 1 pushes an event through a listener set. Kind 2 reselects a bottom navigation
 * item, 3 and 4 deliver activity results, 5 and 6 handle device responses, and 7 feeds a probe
 * callback. All fields are final, and run() casts target and payload to what its kind expects, so
 * a mismatched pair fails at the cast.
 */
package app.dispatch2

import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import android.util.Pair
import app.dispatch.ProbeRow
import selsaria.SelsariaEspDevice
import com.dorvitec.module.android.view.BottomNavigateView
import com.google.android.exoplayer2.util.ListenerSet
import device.BlufiClientHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import app.ui.widget.BottomNavAdapter
import player.PlayerComponents
import probe.ProbeCallback
import response.BlufiResponse
import session.SessionHolder
import livedata.LiveDataUtils
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class DispatchRunnable : Runnable {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val arg: Int

    /**
     * Both constructors fill the same four fields and differ only in whether the Int comes before
     * or after the payload, so either argument order builds the same runnable.
     */
    constructor(obj: Any?, arg2: Any?, arg1: Int, kind: Int) {
        this.kind = kind
        target = obj
        payload = arg2
        arg = arg1
    }

    constructor(obj: Any?, arg1: Int, arg2: Any?, kind: Int) {
        this.kind = kind
        target = obj
        payload = arg2
        arg = arg1
    }

    override fun run() {
        when (kind) {
            0 -> {
                (target as Entry).let {
                    (payload as DrmSessionEventListener).onDrmSessionAcquired(
                        it.windowIndex,
                        it.periodId,
                        arg
                    )
                }
            }
            1 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot. A holder removed by an earlier
                // callback is still called in this pass, and one added during it is not.
                val iterator: Iterator<*> = (target as CopyOnWriteArraySet<*>).iterator()
                while (iterator.hasNext()) {
                    val e = iterator.next()!!
                    // The holder class is private to the library; its own invoke skips released
                    // holders, adds the flag unless it is -1, marks the flush and runs the callback.
                    e.javaClass.getMethod("invoke", Int::class.javaPrimitiveType, ListenerSet.Event::class.java)
                        .apply { isAccessible = true }.invoke(e, arg, payload as ListenerSet.Event<*>)
                }
            }
            2 -> {
                // A new BottomNavAdapter is built around the current inner adapter and old
                // selection, then moved to arg before it is set, so the view receives a fresh
                // adapter object. The live data is updated only after the view.
                val b = this.payload as BottomNavAdapter
                val a = b.adapter
                val selectedIndex = b.selectedIndex
                val view = target as BottomNavigateView
                val adapter = BottomNavAdapter(view, a, selectedIndex)
                adapter.selectedIndex = arg
                view.setAdapter(adapter)
                LiveDataUtils.setData(view.currentIndexData, arg)
            }
            3 -> {
                val result = payload as SynchronousResult<*>
                // If arg maps to no key, nothing happens. With no callback the result is kept as
                // pending; with one, it is delivered only if the key was still launched, so at most
                // once.
                (target as ActivityResultRegistry).dispatchResult(arg, result.value)
            }
            4 -> {
                // Delivers resultCode 0 (Activity.RESULT_CANCELED) for the request code in arg,
                // with an Intent carrying the SendIntentException under the contract's extra.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException?
                    )
                (target as ActivityResultRegistry).dispatchResult(
                    arg,
                    0,
                    intent
                )
            }
            5 -> {
                (target as SelsariaEspDevice).let {
                    val response = payload as BlufiResponse?
                    if (it.callback != null) {
                        // Only logs. When a callback is set, the payload must be non-null, since
                        // resultCode is read through !!.
                        Log.d(TAG, "onDevice Status Response $arg ${response!!.resultCode == 0}")
                    }
                }
            }

            6 -> (target as SelsariaEspDevice).let {
                val data = payload as ByteArray?
                val selsariaCallback = it.callback
                if (selsariaCallback != null) {
                    // The bytes are decoded as UTF-8 only for the log line; the raw array is what
                    // gets forwarded.
                    val text = if (data != null) String(data, Charsets.UTF_8) else null
                    Log.d(TAG, "onPost CustomData Result status = $arg data = $text")
                    val selsariaClient = selsariaCallback.client as BlufiClientHolder
                    val customMessageSender = selsariaClient.delegate
                    if (customMessageSender != null) {
                        // Success is arg == 0, so status 0 reports true and any other status
                        // reports false.
                        customMessageSender.onCustomResult(1000, arg == 0, data)
                    }
                }
            }

            7 -> {
                val adapter = target as ProbeRow
                (adapter.callback as ProbeCallback).deliver(arg, payload as Serializable?)
            }

            else -> {
                // Every kind not listed above ends here; payload must be a Pair of Int and
                // MediaPeriodId.
                val dispatcher = ((target as SessionHolder).components as PlayerComponents).analytics as AnalyticsCollector
                val pair = payload as Pair<*, *>
                // Same call as kind 0, but it goes to the session's AnalyticsCollector, with index
                // and period taken from the Pair instead of an Entry.
                dispatcher.onDrmSessionAcquired(pair.first as Int, pair.second as MediaPeriodId?, arg)
            }
        }
    }

    companion object {
        private const val TAG = "SelsariaWrap"
    }
}
